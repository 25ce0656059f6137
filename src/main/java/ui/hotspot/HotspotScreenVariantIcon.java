/*
 * Draws the session icon at 18 dp, tinted with the theme's onSurfaceVariant color, as a shared
 * stateless singleton composable.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import app.compose.lowered.ColorSchemeKt;

public final class HotspotScreenVariantIcon implements Function2 {

    public static final HotspotScreenVariantIcon INSTANCE = new HotspotScreenVariantIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Reuses the prior output through skipToGroupEnd when the low two flag bits are 2 and the
        // composer is skipping. In that case the theme color is not looked up.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(602913832, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotScreenKt.lambda-76.<anonymous> (HotspotScreen.kt:1646)");
            }
            // Reading the color scheme through the composer ties the tint to the current
            // MaterialTheme. The null description keeps the icon out of accessibility output.
            IconKt.Icon_ww6aTOc(AppIcons.getSessionIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
