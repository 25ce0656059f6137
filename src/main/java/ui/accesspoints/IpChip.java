/*
 * Composable content that shows a string as a compact chip label, using small label typography,
 * the monospace family, medium weight and the theme's onSurface colour. It is padded 6 dp
 * horizontally and 2 dp vertically and drawn through SharedUiComponents.ltrText.
 */
package ui.accesspoints;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.unit.Dp;

import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class IpChip implements Function2 {
    public final String text;

    public IpChip(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two change bits equal 2, no input changed and no recomposition was forced;
        // if the composer can also skip, the previous output is kept and nothing below runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls are made only while a trace is recording, and each start must be
            // matched by the end call below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1493877105, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.IpChip.<anonymous> (AccessPointsScreenV2.kt:2050)");
            }
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            // Typography and colour scheme are read through the composer, which ties the chip to
            // the current theme so that a theme change recomposes it.
            int i = MaterialTheme.$stable;
            TextStyle labelSmall = materialTheme.getTypography(composer, i).getLabelSmall();
            FontFamily.Companion companion = FontFamily.Companion;
            GenericFontFamily monospace = companion.getMonospace();
            FontWeight.Companion companion2 = FontWeight.Companion;
            FontWeight medium = companion2.getMedium();
            long onSurface_0d7_KjU = ColorSchemeKt.getOnSurface_0d7_KjU(materialTheme.getColorScheme(composer, i));
            Modifier.Companion companion3 = Modifier.Companion;
            // Only the text differs between chips; every other argument is the same on each call.
            SharedUiComponents.ltrText(this.text, PaddingKt.padding_VpY3zN4(companion3, 6f, 2f), labelSmall, onSurface_0d7_KjU, medium, monospace, 0, 0, null, composer, 24624, 448);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
