/*
 * Supplies eleven fixed Compose content blocks for the graph screen as shared Function2 objects,
 * each called with a Composer and a changed-flags number. One class serves all of them. The public
 * static fields are instances with indices 0 to 10, and invoke switches on the stored index to
 * draw either an icon from AppIcons or a Text with a string from R.string. Every branch follows
 * the same order: decide whether to skip, open a trace event if tracing is on, emit the element,
 * then close the trace event.
 */
package app.fendevia;

import app.compose.lowered.IconKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.AppIcons;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;

import com.galnemex.mikrotik.R;

// Composable singleton lambdas of the interface graph screen; the index selects which one runs.
public final class GraphScreenLambdas implements Function2 {

    /**
     * Fixed at construction. Indices 0 through 9 each pick their own case in invoke, while 10 and
     * every other value fall to the default branch.
     */
    public final int index;

    /**
     * Index 0 draws AppIcons.placeholderIcon() with null as the second argument.
     */
    public static final GraphScreenLambdas leadingIcon = new GraphScreenLambdas(0);
    
    /**
     * Index 1 draws the refresh icon with the localized action_refresh string as its second
     * argument.
     */
    public static final GraphScreenLambdas refreshAction = new GraphScreenLambdas(1);
    
    /**
     * Index 2 shows the graph_v2_picker_search string as plain Text.
     */
    public static final GraphScreenLambdas searchPlaceholder = new GraphScreenLambdas(2);
    
    /**
     * Index 3 shows the session_expired_title string as Text.
     */
    public static final GraphScreenLambdas sessionExpiredTitle = new GraphScreenLambdas(3);
    
    /**
     * Index 4 draws AppIcons.searchIcon() with null as the second argument, as case 4 in invoke
     * shows.
     */
    public static final GraphScreenLambdas exportIcon = new GraphScreenLambdas(4);
    
    /**
     * Index 5 shows the session_expired_message string as Text.
     */
    public static final GraphScreenLambdas sessionExpiredMessage = new GraphScreenLambdas(5);
    
    /**
     * Index 6 draws the back icon with the localized action_back string.
     */
    public static final GraphScreenLambdas backAction = new GraphScreenLambdas(6);
    
    /**
     * Index 7 draws the more icon with the localized action_more string.
     */
    public static final GraphScreenLambdas moreAction = new GraphScreenLambdas(7);
    
    /**
     * Index 8 shows the graph_export_csv string as Text.
     */
    public static final GraphScreenLambdas exportCsvLabel = new GraphScreenLambdas(8);
    
    /**
     * Index 9 draws AppIcons.exportCsvIcon() with null as the second argument.
     */
    public static final GraphScreenLambdas toolbarIcon = new GraphScreenLambdas(9);
    
    /**
     * Index 10 has no case of its own, so the default branch shows the graph_share_csv string for
     * it.
     */
    public static final GraphScreenLambdas shareCsvLabel = new GraphScreenLambdas(10);


    /**
     * Public and unchecked, so an instance built with, say, 42 or -1 behaves exactly like
     * shareCsvLabel.
     */
    public GraphScreenLambdas(int i) {
        this.index = i;
    }


    @Override
    public Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        // Despite its name this holds the changed flags. Only its low two bits decide skipping,
        // and the full value is passed on to traceEventStart.
        int composableFunctionReference = ((Number) $changed).intValue();
        
        switch (this.index) {
            case 0:
                // The body runs unless the low two bits equal 2 and the composer allows skipping.
                // For example, flags 6 give 6 & 3 = 2, so the block is skipped if getSkipping() is
                // true. Flags 1 give 1, so the body runs even when skipping is allowed.
                if ((composableFunctionReference & 3) != 2 || !composer.getSkipping()) {
                    // Tracing is optional: start and end are each emitted only when
                    // isTraceInProgress() is true, and the fixed key and label tag this block in
                    // trace output.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(490098408, composableFunctionReference, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-10.<anonymous> (FendeViaScreen.kt:165)");
                    }
                    // Passes null as the second argument, where cases 1, 6 and 7 pass a localized
                    // string.
                    IconKt.Icon_ww6aTOc(AppIcons.placeholderIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd(); }
                } else {
                    // On the skip path nothing new is emitted, and skipToGroupEnd moves the
                    // composer past this block's existing content so its position stays
                    // consistent.
                    composer.skipToGroupEnd();
                }
                break;

            case 1:
                if ((composableFunctionReference & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1322867959, composableFunctionReference, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-11.<anonymous> (FendeViaScreen.kt:175)");
                    }
                    // stringResource is read through the composer on every run of the body, so the
                    // string follows the current resources instead of being held in this object.
                    IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), StringResources_androidKt.stringResource(R.string.action_refresh, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd(); }
                } else {
                    composer.skipToGroupEnd();
                }
                break;

            case 2:
                if ((composableFunctionReference & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-784221102, composableFunctionReference, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-19.<anonymous> (FendeViaScreen.kt:1009)");
                    }
                    // Only the text is supplied. Every other argument stays zero, null or false,
                    // as in each Text case in this switch.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.graph_v2_picker_search, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd(); }
                } else {
                    composer.skipToGroupEnd();
                }
                break;

            case 3:
                if ((composableFunctionReference & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1537919044, composableFunctionReference, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-2.<anonymous> (FendeViaScreen.kt:102)");
                    }
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.session_expired_title, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd(); }
                } else {
                    composer.skipToGroupEnd();
                }
                break;

            case 4:
                if ((composableFunctionReference & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-860059663, composableFunctionReference, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-20.<anonymous> (FendeViaScreen.kt:1008)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.searchIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd(); }
                } else {
                    composer.skipToGroupEnd();
                }
                break;

            case 5:
                if ((composableFunctionReference & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1574815517, composableFunctionReference, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-3.<anonymous> (FendeViaScreen.kt:103)");
                    }
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.session_expired_message, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd(); }
                } else {
                    composer.skipToGroupEnd();
                }
                break;

            case 6:
                if ((composableFunctionReference & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1601103939, composableFunctionReference, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-5.<anonymous> (FendeViaScreen.kt:144)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.backIcon(), StringResources_androidKt.stringResource(R.string.action_back, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd(); }
                } else {
                    composer.skipToGroupEnd();
                }
                break;

            case 7:
                if ((composableFunctionReference & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-328795734, composableFunctionReference, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-6.<anonymous> (FendeViaScreen.kt:152)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.moreIcon(), StringResources_androidKt.stringResource(R.string.action_more, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd(); }
                } else {
                    composer.skipToGroupEnd();
                }
                break;

            case 8:
                if ((composableFunctionReference & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(365570978, composableFunctionReference, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-7.<anonymous> (FendeViaScreen.kt:156)");
                    }
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.graph_export_csv, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd(); }
                } else {
                    composer.skipToGroupEnd();
                }
                break;

            case 9:
                if ((composableFunctionReference & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1572713727, composableFunctionReference, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-8.<anonymous> (FendeViaScreen.kt:157)");
                    }
                    IconKt.Icon_ww6aTOc(AppIcons.exportCsvIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd(); }
                } else {
                    composer.skipToGroupEnd();
                }
                break;

            // Reached for index 10 and for any index outside 0 to 9.
            default:
                if ((composableFunctionReference & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(67086539, composableFunctionReference, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-9.<anonymous> (FendeViaScreen.kt:164)");
                    }
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.graph_share_csv, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd(); }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }

        // Function2 must return an object, so Unit.INSTANCE is returned on both the drawn and the
        // skipped paths.
        return Unit.INSTANCE;
    }
}
