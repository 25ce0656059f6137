/*
 * Composable content that draws one captured string in bold. It emits the text when recomposition
 * needs it, brackets that with trace events while tracing is on, and otherwise tells the composer
 * to reuse the previous output.
 */
package app.ui.extrasettings;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoldTextContent2 implements Function2 {
    public final String text;

    public BoldTextContent2(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is bypassed only when the two low bits of changed equal 2 and the composer
        // reports it may skip; in that case skipToGroupEnd keeps what was drawn last time.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2033931327, changed, -1, "com.galnemex.mikrotik.ui.extrasettings.ExtraSettingsScreen.<anonymous>.<anonymous> (ExtraSettingsScreen.kt:299)");
            }
            FontWeight bold = FontWeight.Companion.getBold();
            TextKt.Text__4IGK_g(this.text, null, 0L, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
