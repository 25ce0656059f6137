/*
 * Renders a single fixed icon as a stateless composable function object, shared through the
 * INSTANCE singleton so every call site reuses the same lambda. Each call either skips its group
 * or draws the icon, and wraps the draw in trace start and end markers when tracing is active.
 */
package app.ui.usermanager;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.icons.AppIcons;

public final class ComposableIconLambda implements Function2 {
	public static final ComposableIconLambda INSTANCE = new ComposableIconLambda();

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // Skips when the low two bits of the change mask equal 2 and the composer allows skipping;
        // otherwise the icon is drawn again at 20 dp with no content description.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1365084058, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-35.<anonymous> (UserManagerScreen.kt:1683)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.actionIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
