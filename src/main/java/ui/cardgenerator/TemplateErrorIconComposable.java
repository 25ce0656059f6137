/*
 * Composable lambda that draws the app's error icon at 32 dp in the theme's error color, without a
 * content description. It skips when Compose reports no change.
 */
package ui.cardgenerator;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

/**
 * Error-colored icon for the template gallery.
 */
public final class TemplateErrorIconComposable implements Function2 {
    /**
     * Captures no state, so one shared instance serves every use.
     */
    public static final TemplateErrorIconComposable INSTANCE = new TemplateErrorIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skip path: when the low changed bits equal 2 and the composer is skipping, nothing is
        // drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(147983623, intValue, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-40.<anonymous> (TemplateGalleryScreen.kt:1013)");
            }
            // The null description marks the icon as decorative, so screen readers rely on nearby
            // text.
            IconKt.Icon_ww6aTOc(AppIcons.getErrorIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 32f), ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
