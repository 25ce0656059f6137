/*
 * Stateless composable body that draws AppIcons.warningIcon at 36 dp, tinted with the theme's
 * error colour. ScreenLambdas wraps the single shared instance as upgradeIcon under the same key
 * that is passed to traceEventStart here.
 */
package ui.upgrade;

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

public final class RouterOsUpgradeIcon implements Function2 {

    /**
     * The body holds no fields, so one shared instance serves every composition that uses it.
     */
    public static final RouterOsUpgradeIcon instance = new RouterOsUpgradeIcon();

    @Override
    public final Object invoke(Object left, Object right) {
        Composer composer = (Composer) left;
        int intValue = ((Number) right).intValue();
        // When the low two bits of the change flags equal 2 and skipping is allowed, the icon is
        // left as already drawn.
        if (((intValue & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1418387909, intValue, -1, "com.galnemex.mikrotik.ui.upgrade.ComposableSingletons$RouterOsUpgradeScreenKt.lambda-31.<anonymous> (RouterOsUpgradeScreen.kt:1440)");
            }
            ImageVector vector = AppIcons.warningIcon();
            // The single size value applies to both width and height, giving a 36 by 36 dp square.
            Modifier size_3ABfNKs = SizeKt.size_3ABfNKs(Modifier.Companion, 36f);
            // The colour is read from MaterialTheme during composition, so a theme change
            // recolours the icon on the next recomposition.
            long errorColor = ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            // The null content description marks the icon as decorative, so accessibility services
            // do not announce it.
            IconKt.Icon_ww6aTOc(vector, null, size_3ABfNKs, errorColor, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
