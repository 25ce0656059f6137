/*
 * Renders the 18dp dialog icon from AppIcons, with no content description, as a Compose lambda
 * called with a Composer and change flags; INSTANCE is the shared object of this class.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Composable lambda used in the dashboard dialogs: draws an 18dp icon.
public final class DashboardDialogsLambda implements Function2 {

    public static final DashboardDialogsLambda INSTANCE = new DashboardDialogsLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped through skipToGroupEnd only when the low two bits of the change
        // flags equal 2 and the composer allows skipping; otherwise the icon is emitted again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end are both gated on isTraceInProgress, so they stay paired around
            // the icon call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1562097795, intValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-66.<anonymous> (DashboardDialogs.kt:2056)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.dialogIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
