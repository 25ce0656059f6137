/*
 * Draws the action icon from AppIcons at 18 dp as a composable body that holds no state and is
 * reached through one static instance. It skips its group when the flags show no change and the
 * composer is skipping; otherwise it draws, bracketed by trace calls while tracing runs.
 */
package app.ui.usermanager2;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SmallToolbarIconSingleton implements Function2 {
    /**
     * Sharing one instance works because invoke reads no fields.
     */
    public static final SmallToolbarIconSingleton INSTANCE = new SmallToolbarIconSingleton();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1173820569, i, -1, "com.galnemex.mikrotik.ui.usermanagerv7.ComposableSingletons$UserManagerV7ScreenKt.lambda-14.<anonymous> (UserManagerV7Screen.kt:392)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.actionIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
