/*
 * Composable body that draws a 16 dp error icon with no content description, tinted with the error
 * color from the current MaterialTheme color scheme. One shared instance serves every use. It does
 * no work when Compose reports its inputs unchanged.
 */
package app.ui.notificationsettings;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class ErrorIconContent implements Function2 {
    public static final ErrorIconContent INSTANCE = new ErrorIconContent();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        // Only when the low two bits of $changed are 2 and the composer allows skipping is drawing
        // skipped. In every other case the icon is emitted again.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-352570548, $changed, -1, "com.galnemex.mikrotik.ui.notificationsettings.ComposableSingletons$NotificationSettingsScreenKt.lambda-15.<anonymous> (NotificationSettingsScreen.kt:811)");
            }
            ImageVector error = AppIcons.error();
            // A null content description leaves the icon without a label for accessibility
            // services.
            IconKt.Icon_ww6aTOc(error, (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable)), $composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Ending the group when skipping keeps later siblings on their own slots.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
