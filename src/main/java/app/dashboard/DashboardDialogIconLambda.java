/*
 * Draws the same icon as DashboardDialogIcon: the AppIcons dialog icon at 18 dp with no content
 * description. Only the trace key differs, so the two can be told apart in traces.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;

public final class DashboardDialogIconLambda implements Function2 {

    public static final DashboardDialogIconLambda INSTANCE = new DashboardDialogIconLambda();

    @Override
    public Object invoke(final Object composer, final Object changed) {
        Composer composer2 = (Composer) composer;
        int int2 = ((Number) changed).intValue();
        // Skips the whole group when the changed bits report no change and the composer allows
        // skipping.
        if ((int2 & 3) == 2) {
            if (composer2.getSkipping()) {
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        // The start and end calls are paired by the same isTraceInProgress check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1967748954, int2, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-69.<anonymous> (DashboardDialogs.kt:2091)");
        }

        // Same arguments as DashboardDialogIcon, so changing one icon without the other makes the
        // two dialogs look different.
        IconKt.Icon_ww6aTOc(
                AppIcons.dialogIcon(),
                null,
                SizeKt.size_3ABfNKs(Modifier.Companion, 18f),
                0L,
                composer2,
                432,
                8
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
