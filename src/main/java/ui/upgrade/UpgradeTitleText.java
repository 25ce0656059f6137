/*
 * Stateless composable body that shows the upgrade_title string resource in bold, using the
 * theme's titleMedium style. ScreenLambdas wraps the shared instance as upgradeTitle under the
 * same key used in traceEventStart here. The string and the style are both read during
 * composition, so a resource or theme change shows up on the next recomposition.
 */
package ui.upgrade;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpgradeTitleText implements Function2 {

    /**
     * The body holds no fields, so one shared instance is reused by every composition.
     */
    public static final UpgradeTitleText instance = new UpgradeTitleText();

    @Override
    public final Object invoke(Object left, Object right) {
        Composer composer = (Composer) left;
        int intValue = ((Number) right).intValue();
        // When the low two bits of the change flags equal 2 and skipping is allowed, the previous
        // text stays in place.
        if (((intValue & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(501948151, intValue, -1, "com.galnemex.mikrotik.ui.upgrade.ComposableSingletons$RouterOsUpgradeScreenKt.lambda-4.<anonymous> (RouterOsUpgradeScreen.kt:165)");
            }
            // Resolved through the composition's resources on each run rather than cached, so it
            // follows configuration changes.
            String stringResource = StringResources_androidKt.stringResource(R.string.upgrade_title, composer, 0);
            TextStyle titleMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium();
            // Only the font weight and the style are given, and every other Text argument keeps
            // its default. The explicit bold weight takes precedence over whatever weight
            // titleMedium carries.
            TextKt.Text__4IGK_g(stringResource, null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 196608, 0, 65502);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
