/*
 * Draws the gallery icon in the theme's primary color as a decorative image with no content
 * description. The modifier pads by 12 dp and then sizes to 28 dp, so the icon fills 28 dp inside
 * a 52 dp square (12 + 28 + 12). The shared INSTANCE captures nothing.
 */
package ui.cardgenerator;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class GalleryIconComposable implements Function2 {
    public static final GalleryIconComposable INSTANCE = new GalleryIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object obj1) {
        Composer $composer = (Composer) changed;
        Number p1 = (Number) obj1;
        // Skips the group when the flags' low two bits are 2 and the composer is skipping, the
        // same test the close icon uses.
        if ((p1.intValue() & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1678081534, p1.intValue(), -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-13.<anonymous> (TemplateGalleryScreen.kt:469)");
            }
            ImageVector galleryIcon = AppIcons.galleryIcon();
            long primary = ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable));
            Modifier paddedModifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, 12f);
            // A null content description keeps accessibility services from announcing the icon.
            IconKt.Icon_ww6aTOc(galleryIcon, (String) null, SizeKt.size_3ABfNKs(paddedModifier, 28f), primary, $composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
