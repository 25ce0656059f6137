/*
 * Draws the session icon at 14 dp, tinted with the theme's secondary color, as a shared stateless
 * singleton composable. Skipping and tracing follow the same flag check as the other icon
 * singletons.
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

public final class HotspotHostsSecondaryIcon implements Function2 {

    public static final HotspotHostsSecondaryIcon INSTANCE = new HotspotHostsSecondaryIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two flag bits are 2 and the composer is skipping, the previous output is
        // reused through skipToGroupEnd and the theme is not read.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-141586269, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotHostsScreenKt.lambda-35.<anonymous> (HotspotHostsScreen.kt:1093)");
            }
            // The tint is looked up from MaterialTheme's color scheme on every run, so it follows
            // the current theme. The null description marks the icon as decorative.
            IconKt.Icon_ww6aTOc(AppIcons.getSessionIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 14f), ColorSchemeKt.getSecondary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
