/*
 * Draws a small refresh icon in the theme's tertiary colour. It is one shared composable lambda
 * reached through INSTANCE, and each invoke either keeps its previous output or redraws the icon
 * between optional trace markers.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

/** 14 dp, tertiary-tinted refresh icon. */
public final class DashboardComponentsIconLambda implements Function2 {
    public static final DashboardComponentsIconLambda INSTANCE = new DashboardComponentsIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two flag bits are 2 and the composer permits it. Flags 2 or 6
        // give 2 and skip; flags 0, 1 or 3 redraw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end markers are written only while a trace is active, and always as a
            // matching pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1702981730, intValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardComponentsKt.lambda-2.<anonymous> (DashboardComponents.kt:774)");
            }
            // The icon has no content description, so screen readers pass over it. Its size is
            // given in dp, not pixels.
            IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 14f), ColorSchemeKt.getTertiary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
