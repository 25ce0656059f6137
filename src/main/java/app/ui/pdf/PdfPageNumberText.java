package app.ui.pdf;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class PdfPageNumberText implements Function2 {
    /**
     * The single format argument; page 7 is passed to the resource as 7, with no offset applied
     * here.
     */
    public final int pageNumber;

    public PdfPageNumberText(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Same skip rule as the other slot contents: low flag bits of 2 and a skipping composer
        // reuse the earlier caption.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-818566096, intValue, -1, "com.galnemex.mikrotik.ui.pdf.PdfPageCard.<anonymous>.<anonymous> (PdfViewerScreen.kt:424)");
            }
            // Resolved through the composer, so a locale change re-formats the caption on the next
            // recomposition.
            final String strStringResource = StringResources_androidKt.stringResource(R.string.pdf_page_number, new Object[]{Integer.valueOf(this.pageNumber)}, composer, 0);
            Modifier modifierPadding_VpY3zN4 = PaddingKt.padding_VpY3zN4(Modifier.Companion, (float) 14, (float) 4);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            // One stability value is read once and shared by the color scheme and typography
            // lookups.
            int i = MaterialTheme.$stable;
            TextKt.Text__4IGK_g(strStringResource, modifierPadding_VpY3zN4, ColorSchemeKt.getOnSecondaryContainer_0d7_KjU(materialTheme.getColorScheme(composer, i)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialTheme.getTypography(composer, i).getLabelMedium(), composer, 48, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
