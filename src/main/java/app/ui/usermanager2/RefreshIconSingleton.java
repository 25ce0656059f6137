/*
 * Draws the refresh icon from AppIcons at 20 dp as a composable body that captures no state. When
 * the changed flags show nothing changed and the composer is skipping, it skips; otherwise it
 * draws, with trace calls around the drawing only while tracing is on.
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

public final class RefreshIconSingleton implements Function2 {
    /**
     * A single shared instance is enough because invoke reads no fields.
     */
    public static final RefreshIconSingleton INSTANCE = new RefreshIconSingleton();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(881965452, i, -1, "com.galnemex.mikrotik.ui.usermanagerv7.ComposableSingletons$UserManagerV7ScreenKt.lambda-25.<anonymous> (UserManagerV7Screen.kt:866)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
