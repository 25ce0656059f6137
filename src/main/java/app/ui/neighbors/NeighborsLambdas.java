/*
 * Sixteen stateless content blocks for the neighbors screen share this one class. Each static
 * instance carries a kind from 0 to 15, and invoke switches on that kind to draw one icon or one
 * line of text from string resources. NeighborsComposableSingletons wraps every instance in a
 * ComposableLambda, and Compose calls invoke with the current Composer and the changed flags.
 * Every case follows the same steps: skip when allowed, otherwise open a trace section if tracing
 * is on, emit the element, then close the section.
 */
package app.ui.neighbors;

import app.compose.lowered.IconKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.AppIcons;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NeighborsLambdas implements Function2 {
    /**
     * Kinds 9 to 15 are declared first and kinds 0 to 8 after them. The order does not matter,
     * because each instance depends only on its kind and no instance refers to another.
     */
    public static final NeighborsLambdas sessionTitleLambda = new NeighborsLambdas(9);
    public static final NeighborsLambdas sessionMessageLambda = new NeighborsLambdas(10);
    public static final NeighborsLambdas backIconLambda = new NeighborsLambdas(11);
    public static final NeighborsLambdas searchHintTextLambda = new NeighborsLambdas(12);
    public static final NeighborsLambdas sortIconLambda = new NeighborsLambdas(13);
    public static final NeighborsLambdas sortIpLambda = new NeighborsLambdas(14);
    public static final NeighborsLambdas sortMacLambda = new NeighborsLambdas(15);
    public static final NeighborsLambdas moreIconLambda = new NeighborsLambdas(0);
    public static final NeighborsLambdas exportCsvLambda = new NeighborsLambdas(1);
    public static final NeighborsLambdas listIconLambda = new NeighborsLambdas(2);
    public static final NeighborsLambdas shareCsvLambda = new NeighborsLambdas(3);
    public static final NeighborsLambdas shareIconLambda = new NeighborsLambdas(4);
    public static final NeighborsLambdas refreshIconLambda = new NeighborsLambdas(5);
    public static final NeighborsLambdas searchHintLambda = new NeighborsLambdas(6);
    public static final NeighborsLambdas searchIconLambda = new NeighborsLambdas(7);
    public static final NeighborsLambdas closeIconLambda = new NeighborsLambdas(8);
    /**
     * Selects the branch in invoke. Cases 0 to 14 are matched directly; 15, or any value outside 0
     * to 14, falls to the default branch, which draws the sort-by-MAC text.
     */
    public final int kind;

    public NeighborsLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both arguments arrive untyped through Function2: the first is the Composer, and the
        // second is the changed flags boxed as a Number.
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // In every branch, if the low two bits of changed equal 2 and the composer reports it may
        // skip, skipToGroupEnd keeps what was drawn last time. For example, changed = 6 gives 6 &
        // 3 = 2, so the branch can skip; changed = 7 gives 3, so it draws again. Trace calls run
        // only while a trace is in progress. Every path leaves the switch and returns Unit.
        switch (this.kind) {
            // Draws the more-options icon, with the action_more string as its content description.
            // Wrapped as moreIcon.
            case 0:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // This key matches the one moreIcon passes to composableLambdaInstance.
                        ComposerKt.traceEventStart(2101639895, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-10.<anonymous> (NeighborsScreen.kt:163)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.moreVert(), StringResources_androidKt.stringResource(R.string.action_more, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        // The break inside the trace branch and the break after the if-else lead
                        // to the same return, so each case emits at most one element.
                        break;
                    }
                } else {
                    // Nothing is emitted on this path; the composer reuses the group's earlier
                    // content.
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the export-CSV menu text from neighbors_export_csv. Wrapped as exportCsvText
            // and also reachable as lambdaExportCsv.
            case 1:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1729270817, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-11.<anonymous> (NeighborsScreen.kt:167)");
                    }
                    // stringResource reads the text through the composer at each composition, so
                    // the label follows the current resource configuration.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.neighbors_export_csv, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the icon returned by AppIcons.updateIcon() with a null content description, so
            // accessibility services get no label for it. Wrapped as listIcon and lambdaListIcon.
            case 2:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1129083810, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-12.<anonymous> (NeighborsScreen.kt:168)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.updateIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the share-CSV menu text from neighbors_share_csv. Wrapped as shareCsvText and
            // lambdaShareCsv.
            case 3:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-662453418, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-13.<anonymous> (NeighborsScreen.kt:175)");
                    }
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.neighbors_share_csv, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the share icon with a null content description. Wrapped as shareIcon and
            // lambdaShareIcon.
            case 4:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1732240985, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-14.<anonymous> (NeighborsScreen.kt:176)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.shareIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the refresh icon, with action_refresh as its content description. Wrapped as
            // refreshIcon.
            case 5:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(694849373, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-15.<anonymous> (NeighborsScreen.kt:185)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), StringResources_androidKt.stringResource(R.string.action_refresh, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the search hint text from neighbors_search_hint. Wrapped as searchHintText.
            // Kind 12 uses the same string as an icon label.
            case 6:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1734185653, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-16.<anonymous> (NeighborsScreen.kt:225)");
                    }
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.neighbors_search_hint, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the search icon with no content description. Wrapped as searchFieldIcon. Kind
            // 12 draws the same icon but gives it a label.
            case 7:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1385998157, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-17.<anonymous> (NeighborsScreen.kt:226)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.searchIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the close icon, with action_close as its content description. Wrapped as
            // closeIcon.
            case 8:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1779113542, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-18.<anonymous> (NeighborsScreen.kt:230)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.closeIcon(), StringResources_androidKt.stringResource(R.string.action_close, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the session-expired title text from session_expired_title. Wrapped as
            // sessionTitleText.
            case 9:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1704969511, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-2.<anonymous> (NeighborsScreen.kt:115)");
                    }
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.session_expired_title, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the session-expired body text from session_expired_message. Wrapped as
            // sessionMessageText. This pairs with kind 9.
            case 10:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(766810522, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-3.<anonymous> (NeighborsScreen.kt:116)");
                    }
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.session_expired_message, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the back icon, with action_back as its content description. Wrapped as
            // backIcon and lambdaBackIcon.
            case 11:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1712321792, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-5.<anonymous> (NeighborsScreen.kt:138)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.backIcon(), StringResources_androidKt.stringResource(R.string.action_back, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the search icon and uses the neighbors_search_hint string as its content
            // description, so the same text serves as both hint and label. Wrapped as searchIcon.
            case 12:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(482836276, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-6.<anonymous> (NeighborsScreen.kt:144)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.searchIcon(), StringResources_androidKt.stringResource(R.string.neighbors_search_hint, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the sort icon, with action_sort as its content description. Wrapped as
            // sortIcon.
            case 13:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1127874862, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-7.<anonymous> (NeighborsScreen.kt:148)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.sortIcon(), StringResources_androidKt.stringResource(R.string.action_sort, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Draws the sort-by-IP option text from neighbors_sort_ip. Wrapped as sortIpText.
            case 14:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-923036618, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-8.<anonymous> (NeighborsScreen.kt:152)");
                    }
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.neighbors_sort_ip, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            // Handles kind 15 (sortMacLambda) and any unmatched kind. Draws the sort-by-MAC option
            // text from neighbors_sort_mac. Wrapped as sortMacText.
            default:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-765502099, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-9.<anonymous> (NeighborsScreen.kt:156)");
                    }
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.neighbors_sort_mac, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
