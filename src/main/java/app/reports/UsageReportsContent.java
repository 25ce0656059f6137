/*
 * Top-level content of the usage reports screen: on each composition it builds an adaptive top bar
 * from a shared title lambda, an actions lambda and a body lambda. The captured navigation
 * controller, context, report, flags, view model and state are only forwarded to those lambdas,
 * never read here.
 */
package app.reports;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.common.AdaptiveAppTopBarKt;
import app.ui.remoteaccess.ScreenActionContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavController;

public final class UsageReportsContent implements Function2 {
    public final boolean showAll;
    /**
     * Despite its name, this field holds a NavController, which is handed to the actions lambda.
     */
    public final NavController viewModel;
    public final Context context;
    public final CardReport report;
    public final boolean enabled;
    public final UsageReportViewModel reportViewModel;
    public final State uiState;

    public UsageReportsContent(boolean z, NavController navController, Context context, CardReport cardReport, boolean z2, UsageReportViewModel usageReportViewModel, State state) {
        this.showAll = z;
        this.viewModel = navController;
        this.context = context;
        this.report = cardReport;
        this.enabled = z2;
        this.reportViewModel = usageReportViewModel;
        this.uiState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2059191611, intValue, -1, "com.galnemex.mikrotik.ui.reports.UsageReportsScreen.<anonymous> (UsageReportsScreen.kt:70)");
            }
            ComposableLambda title = ReportSections.titleContent;
            // rememberComposableLambda keeps one lambda object per key across recompositions and
            // updates its captured block. Because of this, the top bar is not handed a fresh
            // instance on every pass.
            ComposableLambda actions = ComposableLambdaKt.rememberComposableLambda(-912406911, true, new ScreenActionContent(this.showAll, this.viewModel, 2), composer, 54);
            // The fourth argument is the body lambda, which receives the context, the report, the
            // enabled flag, the view model and the UI state.
            AdaptiveAppTopBarKt.AdaptiveAppTopBar(title, null, actions, ComposableLambdaKt.rememberComposableLambda(-32844616, true, new ShellSlotLambda(this.context, this.report, this.enabled, this.reportViewModel, this.uiState), composer, 54), null, null, composer, 3462, 114);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
