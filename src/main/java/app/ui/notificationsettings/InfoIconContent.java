/*
 * Composable body that draws the info icon at 16 dp with no content description; one shared
 * instance serves every use, and it skips when Compose says nothing changed.
 */
package app.ui.notificationsettings;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoIconContent implements Function2 {
    public static final InfoIconContent INSTANCE = new InfoIconContent();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-491575787, $changed, -1, "com.galnemex.mikrotik.ui.notificationsettings.ComposableSingletons$NotificationSettingsScreenKt.lambda-14.<anonymous> (NotificationSettingsScreen.kt:808)");
            }
            // Unlike the error icon, no theme color is read here: the color argument is 0 and the
            // last flag is 8 rather than 0.
            IconKt.Icon_ww6aTOc(AppIcons.info(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping still has to close the group so that the slots of later siblings stay
            // aligned.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
