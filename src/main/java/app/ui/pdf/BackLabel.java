package app.ui.pdf;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class BackLabel implements Function2 {
    public static final BackLabel INSTANCE = new BackLabel();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        final int intValue = ((Number) obj2).intValue();
        // As in the other slot lambdas, low flag bits of 2 plus a skipping composer reuse the
        // earlier text instead of re-reading the resource and theme.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1937889056, intValue, -1, "com.galnemex.mikrotik.ui.pdf.ComposableSingletons$PdfViewerScreenKt.lambda-13.<anonymous> (PdfViewerScreen.kt:579)");
            }
            // The string and color are looked up through the composer, so a locale or theme change
            // reaches this text on the next recomposition.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.action_back, composer, 0), PaddingKt.padding_VpY3zN4(Modifier.Companion, (float) 24, (float) 10), ColorSchemeKt.getOnPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 131032);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
