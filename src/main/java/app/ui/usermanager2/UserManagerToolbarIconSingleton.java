/*
 * Draws the refresh icon from AppIcons at 20 dp as a stateless composable body, reached through
 * one static instance. It skips its group when the flags show nothing changed and the composer is
 * skipping; otherwise it draws the icon, with trace calls around it only while tracing is in
 * progress.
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

public final class UserManagerToolbarIconSingleton implements Function2 {
    /**
     * One instance is enough since invoke reads no fields.
     */
    public static final UserManagerToolbarIconSingleton INSTANCE = new UserManagerToolbarIconSingleton();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(967878213, i, -1, "com.galnemex.mikrotik.ui.usermanagerv7.ComposableSingletons$UserManagerV7ScreenKt.lambda-13.<anonymous> (UserManagerV7Screen.kt:390)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
