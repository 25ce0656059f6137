/*
 * Draws one dialog icon from AppIcons.dialogIcon(), sized 20 by the size modifier, and skips
 * itself when the composer reports no change.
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

public final class IconSlotLambda implements Function2 {
    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final IconSlotLambda INSTANCE = new IconSlotLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(658890266, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-30.<anonymous> (DashboardDialogs.kt:1241)");
            }
            // A null content description gives the icon no accessibility text, so it is treated as
            // decorative.
            IconKt.Icon_ww6aTOc(AppIcons.dialogIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
