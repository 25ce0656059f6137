/*
 * Stateless composable singleton that draws the dialog icon from AppIcons at a fixed 18 dp size
 * with no content description.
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

public final class DashboardDialogIcon implements Function2 {

    public static final DashboardDialogIcon INSTANCE = new DashboardDialogIcon();

    @Override
    public Object invoke(final Object composer, final Object changed) {
        Composer composer2 = (Composer) composer;
        int int2 = ((Number) changed).intValue();
        // When (changed & 3) == 2 the caller reports nothing changed. If the composer also allows
        // skipping, the group is skipped and no icon is drawn on this pass.
        if ((int2 & 3) == 2) {
            if (composer2.getSkipping()) {
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        // Start and end are both guarded by isTraceInProgress, so the events pair up only while
        // tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1475618302, int2, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-7.<anonymous> (DashboardDialogs.kt:263)");
        }

        // The null content description leaves accessibility services without a label for this
        // icon.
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
