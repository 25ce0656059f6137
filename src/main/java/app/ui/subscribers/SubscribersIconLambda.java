/*
 * Supplies nine shared composable bodies in one class, chosen by index. Four are text labels read
 * from Android string resources, and five are icons from AppIcons. Text cases read a resource
 * through stringResource and hand it to Text, passing null or zero for the remaining arguments.
 * Icon cases call Icon with an AppIcons vector and, for three of them, a resource string as
 * content description. Every case first applies the same skip rule to the changed flags and wraps
 * its work in optional trace events. SubscribersComposables wraps each static instance under the
 * same key its body traces.
 */
package app.ui.subscribers;

import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.galnemex.mikrotik.R;
import app.compose.lowered.ColorSchemeKt;

public final class SubscribersIconLambda implements Function2 {

    /**
     * Index 0: the source label.
     */
    public static final SubscribersIconLambda sourceText = new SubscribersIconLambda(0);

    /**
     * Index 1: the confirm-delete label.
     */
    public static final SubscribersIconLambda confirmDeleteText = new SubscribersIconLambda(1);

    /**
     * Index 2: the delete icon in the error color.
     */
    public static final SubscribersIconLambda deleteIcon = new SubscribersIconLambda(2);

    /**
     * Index 3: the description label.
     */
    public static final SubscribersIconLambda descriptionText = new SubscribersIconLambda(3);

    /**
     * Index 4: the refresh icon.
     */
    public static final SubscribersIconLambda refreshIcon = new SubscribersIconLambda(4);

    /**
     * Index 5: the advanced icon.
     */
    public static final SubscribersIconLambda advancedIcon = new SubscribersIconLambda(5);

    /**
     * Index 6: the search label.
     */
    public static final SubscribersIconLambda searchText = new SubscribersIconLambda(6);

    /**
     * Index 7: the filter icon.
     */
    public static final SubscribersIconLambda filterIcon = new SubscribersIconLambda(7);

    /**
     * Index 8, handled by the default branch: the edit icon.
     */
    public static final SubscribersIconLambda defaultIcon = new SubscribersIconLambda(8);

    /**
     * Fixed per instance; 0 to 7 map to their own cases, and any other value, including 8, draws
     * the edit icon.
     */
    public final int index;

    public SubscribersIconLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Changed bitmask from the caller; only its lowest two bits are read.
        int changed = ((Number) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // Skip rule shared by every case: run unless the lowest two bits are 2 and the
                // composer may skip, so changed 2 while skipping keeps the old output, while
                // changed 1 always redraws.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end sit behind the same check, so they stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(730488202, changed, -1, "com.galnemex.mikrotik.ui.subscribers.ComposableSingletons$SubscribersScreenKt.lambda-1.<anonymous> (SubscribersScreen.kt:149)");
                    }
                    // Looks up the w2_source string in the current composition and shows it with
                    // no other text options set.
                    String stringResource = StringResources_androidKt.stringResource(R.string.w2_source, composer, 0);
                    TextKt.Text__4IGK_g(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1638041834, changed, -1, "com.galnemex.mikrotik.ui.subscribers.ComposableSingletons$SubscribersScreenKt.lambda-13.<anonymous> (SubscribersScreen.kt:293)");
                    }
                    // Shows the action_confirm_delete string.
                    String stringResource2 = StringResources_androidKt.stringResource(R.string.action_confirm_delete, composer, 0);
                    TextKt.Text__4IGK_g(stringResource2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(242762331, changed, -1, "com.galnemex.mikrotik.ui.subscribers.ComposableSingletons$SubscribersScreenKt.lambda-17.<anonymous> (SubscribersScreen.kt:428)");
                    }
                    // Uses the action_delete string as content description and takes the error
                    // color from the current MaterialTheme color scheme as the tint.
                    IconKt.Icon_ww6aTOc(AppIcons.deleteIcon(), StringResources_androidKt.stringResource(R.string.action_delete, composer, 0), null, ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(661856312, changed, -1, "com.galnemex.mikrotik.ui.subscribers.ComposableSingletons$SubscribersScreenKt.lambda-19.<anonymous> (SubscribersScreen.kt:469)");
                    }
                    // Shows the sd_description string.
                    String stringResource4 = StringResources_androidKt.stringResource(R.string.sd_description, composer, 0);
                    TextKt.Text__4IGK_g(stringResource4, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 4:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1698355154, changed, -1, "com.galnemex.mikrotik.ui.subscribers.ComposableSingletons$SubscribersScreenKt.lambda-3.<anonymous> (SubscribersScreen.kt:176)");
                    }
                    // Refresh icon described by the w2_refresh string.
                    IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), StringResources_androidKt.stringResource(R.string.w2_refresh, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 5:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1188401391, changed, -1, "com.galnemex.mikrotik.ui.subscribers.ComposableSingletons$SubscribersScreenKt.lambda-4.<anonymous> (SubscribersScreen.kt:179)");
                    }
                    // Advanced icon described by the w2_advanced string.
                    IconKt.Icon_ww6aTOc(AppIcons.advancedIcon(), StringResources_androidKt.stringResource(R.string.w2_advanced, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 6:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(506641191, changed, -1, "com.galnemex.mikrotik.ui.subscribers.ComposableSingletons$SubscribersScreenKt.lambda-5.<anonymous> (SubscribersScreen.kt:189)");
                    }
                    // Shows the w2_search string.
                    String stringResource6 = StringResources_androidKt.stringResource(R.string.w2_search, composer, 0);
                    TextKt.Text__4IGK_g(stringResource6, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 7:
                // The test is written the other way round here but has the same outcome: skip only
                // when the lowest two bits are 2 and the composer may skip.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1130853605, changed, -1, "com.galnemex.mikrotik.ui.subscribers.ComposableSingletons$SubscribersScreenKt.lambda-6.<anonymous> (SubscribersScreen.kt:190)");
                    }
                    // Filter icon with a null content description.
                    IconKt.Icon_ww6aTOc(AppIcons.filterIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            default:
                // Handles index 8 and any value not matched above.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(541214983, changed, -1, "com.galnemex.mikrotik.ui.subscribers.ComposableSingletons$SubscribersScreenKt.lambda-7.<anonymous> (SubscribersScreen.kt:193)");
                    }
                    // Edit icon with a null content description.
                    IconKt.Icon_ww6aTOc(AppIcons.editIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
