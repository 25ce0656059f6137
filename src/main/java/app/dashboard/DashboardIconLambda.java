/*
 * Draws the dashboard icon at 20 dp, with no content description, each time Compose invokes this
 * stateless shared instance with a composer and a change-flag integer; it skips drawing when the
 * composer has nothing to redo.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DashboardIconLambda implements Function2 {
    public static final DashboardIconLambda INSTANCE = new DashboardIconLambda();
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // The icon is redrawn unless the low two bits of the flags equal 2 and the composer is
        // skipping. For example, flags 2 while skipping jumps to the group end, while flags 0
        // always draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end are each guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(609274189, intValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-48.<anonymous> (DashboardDialogs.kt:1646)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.dashboardIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
