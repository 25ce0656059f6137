/*
 * Draws a 16-unit error icon tinted with the Material color scheme's error color, as a stateless
 * singleton Function2 that takes a Composer and change flags.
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
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class ErrorIconComposable implements Function2 {
    public static final ErrorIconComposable INSTANCE = new ErrorIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Renders unless the low two bits of the flags equal 2 and the composer reports it can
        // skip; in that case the group is skipped to its end.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2115618193, intValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardComponentsKt.lambda-5.<anonymous> (DashboardComponents.kt:1506)");
            }
            // Passes null as the content description, so the icon carries no accessible label.
            IconKt.Icon_ww6aTOc(AppIcons.errorIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
