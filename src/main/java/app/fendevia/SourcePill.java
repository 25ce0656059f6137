/*
 * Composable body for a pill label: it draws the stored text in the stored colour, semi-bold, in
 * the theme's labelSmall style, with padding of 10 and 7 around it. It skips when the changed
 * mask's low two bits are 2 and the composer allows skipping. It traces only while tracing is on.
 */
package app.fendevia;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SourcePill implements Function2 {
    public final String text;
    public final long color;

    public SourcePill(String str, long j) {
        this.text = str;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd run only while tracing is active and stay paired
            // around the drawing, so a trace never sees an unmatched start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1470131527, iIntValue, -1, "com.galnemex.mikrotik.ui.fendevia.SourcePill.<anonymous> (FendeViaScreen.kt:960)");
            }
            Modifier modifierPadding_VpY3zN4 = PaddingKt.padding_VpY3zN4(Modifier.Companion, 10f, 7f);
            TextStyle labelSmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall();
            FontWeight semiBold = FontWeight.Companion.getSemiBold();
            TextKt.Text__4IGK_g(this.text, modifierPadding_VpY3zN4, this.color, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 1, 0, null, labelSmall, composer, 196656, 3072, 57304);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
