/*
 * Draws the refresh icon used in a dashboard dialog, as one shared lambda reached through
 * INSTANCE. Invoke decides from the change flags whether to keep the previous output or draw
 * again, and wraps the draw in trace markers only when tracing is on.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

/** 22 dp, primary-tinted refresh icon. */
public final class DashboardDialogRefreshIconLambda implements Function2 {
    public static final DashboardDialogRefreshIconLambda INSTANCE = new DashboardDialogRefreshIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits are 2 and the composer allows skipping. Flags 2 skip;
        // flags 1, which set the force bit, always redraw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only during an active trace, and the start here is matched
            // by the end call below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1538078815, intValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-60.<anonymous> (DashboardDialogs.kt:1865)");
            }
            // The content description comes from the dashboard_60 string resource, resolved per
            // composition so it follows the locale. That gives the icon a spoken label, unlike the
            // small decorative icons.
            IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), StringResources_androidKt.stringResource(R.string.dashboard_60, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 22f), ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
