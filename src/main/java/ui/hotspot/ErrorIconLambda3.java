/*
 * Draws a single error icon of size 18, tinted with the colour that ColorSchemeKt.getError_0d7_KjU
 * returns for the current MaterialTheme colour scheme. It takes no parameters of its own, and one
 * shared INSTANCE serves every use.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import androidx.compose.material3.ColorScheme;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.icons.AppIcons;
import app.compose.lowered.ColorSchemeKt;

public final class ErrorIconLambda3 implements Function2 {
    public static final ErrorIconLambda3 INSTANCE = new ErrorIconLambda3();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the lowest two bits of changed equal 2 and the composer
        // reports that it is skipping. Otherwise it recomposes, and the trace calls run only while
        // a trace is in progress.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(537934417, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotScreenKt.lambda-77.<anonymous> (HotspotScreen.kt:1649)");
            }
            ImageVector icon = AppIcons.errorIcon();
            // The colour scheme is read inside composition, so a theme change recomposes the icon
            // with the new tint.
            ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
            Modifier sizeModifier = SizeKt.size_3ABfNKs(Modifier.Companion, 18f);
            IconKt.Icon_ww6aTOc(icon, null, sizeModifier, ColorSchemeKt.getError_0d7_KjU(colorScheme), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted icon in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
