/*
 * Supplies the small composable pieces of the queue screen, which are texts from string resources
 * and icons from AppIcons, as twenty shared instances of one two-argument function. Each call
 * takes the Composer and the changed flags. It skips all work when the flags show nothing changed
 * and the composer allows skipping. Otherwise it wraps one Text or Icon call in optional trace
 * start and end calls. Two branches, the delete text and the delete icon, use the theme's error
 * color; the rest use default colors.
 */
package app.ui.queue;

import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.AppIcons;


import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

// Composable lambdas of the queue screen; the variant selects which one runs
public final class QueueScreenLambdas implements Function2 {
    /**
     * Shared instances, one per variant; the only state each holds is its variant number, so one
     * instance can serve any number of call sites.
     */
    public static final QueueScreenLambdas confirmDeleteText = new QueueScreenLambdas(0);
    public static final QueueScreenLambdas bulkDeleteMessage = new QueueScreenLambdas(1);
    public static final QueueScreenLambdas backIcon = new QueueScreenLambdas(2);
    public static final QueueScreenLambdas searchIcon = new QueueScreenLambdas(3);
    public static final QueueScreenLambdas moreIcon = new QueueScreenLambdas(4);
    public static final QueueScreenLambdas exportCsvText = new QueueScreenLambdas(5);
    /**
     * exportIcon (6) and shareIcon (9) both draw AppIcons.placeholderIcon() with no content
     * description.
     */
    public static final QueueScreenLambdas exportIcon = new QueueScreenLambdas(6);
    public static final QueueScreenLambdas sessionExpiredTitle = new QueueScreenLambdas(7);
    public static final QueueScreenLambdas shareCsvText = new QueueScreenLambdas(8);
    public static final QueueScreenLambdas shareIcon = new QueueScreenLambdas(9);
    public static final QueueScreenLambdas sortIcon = new QueueScreenLambdas(10);
    public static final QueueScreenLambdas queueLabel = new QueueScreenLambdas(11);
    /**
     * Unlike searchIcon (3), this variant draws the search icon with no content description.
     */
    public static final QueueScreenLambdas searchIconButton = new QueueScreenLambdas(12);
    public static final QueueScreenLambdas infoIcon = new QueueScreenLambdas(13);
    public static final QueueScreenLambdas editText = new QueueScreenLambdas(14);
    public static final QueueScreenLambdas editIcon = new QueueScreenLambdas(15);
    public static final QueueScreenLambdas deleteText = new QueueScreenLambdas(16);
    public static final QueueScreenLambdas sessionExpiredMessage = new QueueScreenLambdas(17);
    public static final QueueScreenLambdas deleteIcon = new QueueScreenLambdas(18);
    /**
     * Variant 19 has no case of its own and runs the default branch, which draws
     * AppIcons.detailsIcon().
     */
    public static final QueueScreenLambdas moreActionIcon = new QueueScreenLambdas(19);
    public final int variant;

    /**
     * Any int is accepted without a check; every value outside 0 to 18 behaves like 19.
     */
    public QueueScreenLambdas(int variant) {
        this.variant = variant;
    }

    /**
     * obj must be the Composer and obj2 a Number holding the changed flags; other types throw
     * ClassCastException at the casts that open each branch. Every branch returns the same Unit
     * value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        // Branches differ only in the trace label and in their single Text or Icon call; the skip
        // and trace steps around it are the same in each.
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                // Only a value of 2 in the low two bits allows a skip; values 0, 1 or 3 make the
                // body run even if the composer could skip.
                int intValue = ((Number) obj2).intValue();
                // skip when nothing changed and recomposition may be skipped
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    // Skipping to the group end keeps what this lambda emitted last time instead
                    // of drawing it again.
                    composer.skipToGroupEnd();
                } else {
                    // The trace calls do real work only while a composition trace is being
                    // recorded; start and end each have their own check.
                    if (ComposerKt.isTraceInProgress()) {
                        // The label only names this lambda in the trace and has no effect on what
                        // is drawn.
                        ComposerKt.traceEventStart(665228186, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-10.<anonymous> (QueueScreen.kt:258)");
                    }
                    // The last argument is the defaults mask: 131070 has every bit from 1 to 16
                    // set, so all parameters except the text keep their defaults. Only the string
                    // resolved from action_confirm_delete is passed.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.action_confirm_delete, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        // Closes the section opened above when tracing is still active.
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1734306653, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-13.<anonymous> (QueueScreen.kt:276)");
                    }
                    // Shows the bulk_delete_confirm_msg string as plain text with default styling.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.bulk_delete_confirm_msg, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(480313825, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-15.<anonymous> (QueueScreen.kt:377)");
                    }
                    // Draws AppIcons.back() with the action_back string as its content
                    // description, so accessibility services can announce it. The trailing 12 sets
                    // the bits for the third and fourth parameters, so modifier and tint keep
                    // their defaults.
                    IconKt.Icon_ww6aTOc(AppIcons.back(), StringResources_androidKt.stringResource(R.string.action_back, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2089226195, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-16.<anonymous> (QueueScreen.kt:383)");
                    }
                    // Same shape as the back icon, with the search icon and the action_search
                    // description.
                    IconKt.Icon_ww6aTOc(AppIcons.search(), StringResources_androidKt.stringResource(R.string.action_search, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1919204211, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-17.<anonymous> (QueueScreen.kt:387)");
                    }
                    // Draws AppIcons.more() described by action_more.
                    IconKt.Icon_ww6aTOc(AppIcons.more(), StringResources_androidKt.stringResource(R.string.action_more, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(290005355, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-18.<anonymous> (QueueScreen.kt:391)");
                    }
                    // Text for the queue_export_csv string.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.queue_export_csv, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(740429384, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-19.<anonymous> (QueueScreen.kt:392)");
                    }
                    // No content description is given, so accessibility services treat the icon as
                    // decorative.
                    IconKt.Icon_ww6aTOc(AppIcons.placeholderIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1906283847, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-2.<anonymous> (QueueScreen.kt:115)");
                    }
                    // Title text from session_expired_title; the matching message is variant 17.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.session_expired_title, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1429885972, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-20.<anonymous> (QueueScreen.kt:399)");
                    }
                    // Text for the queue_share_csv string.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.queue_share_csv, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(495680945, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-21.<anonymous> (QueueScreen.kt:400)");
                    }
                    // Same placeholder icon as variant 6, again without a description.
                    IconKt.Icon_ww6aTOc(AppIcons.placeholderIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1470348822, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-22.<anonymous> (QueueScreen.kt:410)");
                    }
                    // Draws AppIcons.sortIcon() described by action_sort.
                    IconKt.Icon_ww6aTOc(AppIcons.sortIcon(), StringResources_androidKt.stringResource(R.string.action_sort, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1680123730, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-23.<anonymous> (QueueScreen.kt:436)");
                    }
                    // Shows the queue_13 string resource as plain text.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.queue_13, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1335560371, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-24.<anonymous> (QueueScreen.kt:437)");
                    }
                    // Search icon again, but with a null description, unlike variant 3.
                    IconKt.Icon_ww6aTOc(AppIcons.search(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-425287948, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-25.<anonymous> (QueueScreen.kt:441)");
                    }
                    // AppIcons.info() with no content description.
                    IconKt.Icon_ww6aTOc(AppIcons.info(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(521809677, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-27.<anonymous> (QueueScreen.kt:631)");
                    }
                    // Text for action_edit; variant 15 draws the edit icon.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.action_edit, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-145035542, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-28.<anonymous> (QueueScreen.kt:632)");
                    }
                    // AppIcons.edit() with no content description.
                    IconKt.Icon_ww6aTOc(AppIcons.edit(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-879081812, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-29.<anonymous> (QueueScreen.kt:636)");
                    }
                    // Unlike the other texts, this one passes a color, the error color of the
                    // current MaterialTheme color scheme. The mask drops from 131070 to 131066,
                    // which clears the bit worth 4 that marks the third parameter, so the passed
                    // color is used instead of the default.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.action_delete, composer, 0), null, ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1503947642, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-3.<anonymous> (QueueScreen.kt:116)");
                    }
                    // Message text from session_expired_message; the matching title is variant 7.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.session_expired_message, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 18: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1545927031, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-30.<anonymous> (QueueScreen.kt:637)");
                    }
                    // The delete icon is tinted with the theme's error color, so the defaults mask
                    // is 4 instead of 12 and only the modifier keeps its default.
                    IconKt.Icon_ww6aTOc(AppIcons.delete(), null, null, ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            // Handles variant 19 and any value not matched above.
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1302722842, intValue, -1, "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-37.<anonymous> (QueueScreen.kt:1138)");
                    }
                    // Draws AppIcons.detailsIcon() with no content description.
                    IconKt.Icon_ww6aTOc(AppIcons.detailsIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
        }
    }
}
