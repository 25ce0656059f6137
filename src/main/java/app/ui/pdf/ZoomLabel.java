package app.ui.pdf;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;
import kotlin.Unit;

public final class ZoomLabel implements Function2 {
    /**
     * Shared with whatever code changes the zoom; reading it during composition ties this label to
     * that state.
     */
    public final MutableFloatState zoomState;

    public ZoomLabel(MutableFloatState mutableFloatState) {
        this.zoomState = mutableFloatState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-417184482, intValue, -1, "com.galnemex.mikrotik.ui.pdf.PdfPageCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PdfViewerScreen.kt:509)");
            }
            // The float is read inside composition, so a new zoom value recomposes the label. %.1f
            // rounds to one decimal using the default locale, so 1.25 becomes "×1.3", and some
            // locales show a comma, as in "×1,5".
            TextKt.Text__4IGK_g("×" + String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(this.zoomState.getFloatValue())}, 1)), PaddingKt.padding_VpY3zN4(Modifier.Companion, 10f, 4f), ColorKt.Color(0xFFFFFFFF), TextUnitKt.getSp(12), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 131024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
