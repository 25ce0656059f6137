/*
 * Draws a small warning icon tinted with the current theme's error colour. It is a shared
 * composable lambda reached through INSTANCE, and each invoke either skips or draws, with optional
 * trace markers around the draw.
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

/** 16 dp error-tinted warning icon. */
public final class DashboardComponentsErrorIconLambda implements Function2 {
    public static final DashboardComponentsErrorIconLambda INSTANCE = new DashboardComponentsErrorIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits equal 2, no input changed and nothing forces a redraw, so if the
        // composer allows skipping the last output is kept. For flags 6, 6 & 3 = 2 and it skips;
        // for flags 3 it draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while a trace is running, and each start is paired
            // with the end call below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1544496432, intValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardComponentsKt.lambda-3.<anonymous> (DashboardComponents.kt:1411)");
            }
            // A null content description keeps the icon out of accessibility announcements. The
            // colour is read from MaterialTheme's scheme inside this composition, so it follows
            // theme changes.
            IconKt.Icon_ww6aTOc(AppIcons.warningIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
