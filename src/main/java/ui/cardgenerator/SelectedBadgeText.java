/*
 * Draws a fixed, localized "selected" badge text as a composable singleton that takes a Composer
 * and a change mask. On each run that is not skipped, it loads the string resource, pads it,
 * colors it with the theme's onPrimaryContainer color and draws it in the labelMedium style.
 */
package ui.cardgenerator;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class SelectedBadgeText implements Function2 {
    /**
     * The lambda holds no state, so this one shared instance serves every caller.
     */
    public static final SelectedBadgeText INSTANCE = new SelectedBadgeText();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        int $changed = ((Number) p1).intValue();
        // Skips when the low two bits of $changed equal 2 and the composer allows it; for example,
        // 2 skips while 0 runs the body.
        if ((($changed & 3) ^ 2) == 0 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(596899137, $changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-31.<anonymous> (TemplateGalleryScreen.kt:846)");
            }
            // The resource is looked up through the composer on each run, so the text follows
            // locale changes that trigger recomposition.
            String strStringResource = StringResources_androidKt.stringResource(R.string.template_gallery_v3_selected_badge, $composer, 0);
            // Adds 10 dp of padding on the left and right and 6 dp above and below the text.
            Modifier modifierPadding_VpY3zN4 = PaddingKt.padding_VpY3zN4(Modifier.Companion, 10f, 6f);
            // Both the color and the typography are read from MaterialTheme on every run, so the
            // badge follows theme changes.
            long onPrimaryContainer = ColorSchemeKt.getOnPrimaryContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable));
            TextStyle labelMedium = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getLabelMedium();
            TextKt.Text__4IGK_g(strStringResource, modifierPadding_VpY3zN4, onPrimaryContainer, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelMedium, $composer, 48, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
