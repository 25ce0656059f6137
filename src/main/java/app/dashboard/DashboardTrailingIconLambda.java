/*
 * Draws the dashboard trailing icon at 20 dp, with no content description, when Compose invokes
 * this stateless shared instance with a composer and a change-flag integer; it jumps to the group
 * end when nothing needs redrawing.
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

public final class DashboardTrailingIconLambda implements Function2 {
    public static final DashboardTrailingIconLambda INSTANCE = new DashboardTrailingIconLambda();
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // The icon is skipped only when the flags' low two bits are 2 and the composer is
        // skipping; flags 6 while skipping also skips, because 6 & 3 is 2.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1009556623, intValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-51.<anonymous> (DashboardDialogs.kt:1675)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.dashboardTrailingIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping to the group end keeps the composer's slot position consistent without
            // emitting the icon again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
