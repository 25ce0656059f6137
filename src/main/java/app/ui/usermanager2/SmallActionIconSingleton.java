/*
 * Draws the action icon from AppIcons at 18 dp as a composable body with no captured state, so one
 * static instance serves every use. It skips when the changed flags report nothing new and the
 * composer is skipping, and it emits trace events around the drawing only while tracing is on.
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

public final class SmallActionIconSingleton implements Function2 {
    /**
     * Shared because invoke reads no fields.
     */
    public static final SmallActionIconSingleton INSTANCE = new SmallActionIconSingleton();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1316448182, i, -1, "com.galnemex.mikrotik.ui.usermanagerv7.ComposableSingletons$UserManagerV7ScreenKt.lambda-18.<anonymous> (UserManagerV7Screen.kt:459)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.actionIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
