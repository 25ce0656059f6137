/*
 * Renders the captured number as bold labelMedium text, padded 8 dp horizontally and 4 dp
 * vertically, and skips the work when the composer allows it.
 */
package ui.diagnostics;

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

public final class SolutionRowLabel implements Function2 {
    /**
     * Shown as its decimal string, so 3 renders as "3" and -1 as "-1".
     */
    public final int number;

    public SolutionRowLabel(int number) {
        this.number = number;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer $composer = (Composer) composer;
        int $flags = ((Number) changedFlags).intValue();
        // Text is emitted unless the low two bits of the flags are 2 and the composer is skipping;
        // otherwise skipToGroupEnd reuses the earlier output.
        if ((($flags & 3) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1434424067, $flags, -1, "com.galnemex.mikrotik.ui.diagnostics.SolutionRow.<anonymous>.<anonymous> (DiagnosisScreen.kt:1210)");
            }
            String label = String.valueOf(number);
            Modifier modifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, (float) 8, (float) 4);
            // Typography comes from the MaterialTheme in scope, while the bold FontWeight passed
            // to Text takes precedence over the weight in labelMedium.
            TextStyle labelMedium = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getLabelMedium();
            TextKt.Text__4IGK_g(label, modifier, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, labelMedium, $composer, 196656, 0, 65500);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
