/*
 * Composable content that shows a step number as bold text, padded by 14 horizontally and 8
 * vertically.
 */
package app.subscription2;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepNumberText implements Function2 {
    /**
     * Converted with String.valueOf on each draw, so 3 shows as "3" and a negative step keeps its
     * minus sign.
     */
    public final int step;

    public StepNumberText(int i) {
        this.step = i;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) num).intValue();
        // Drawing is skipped only when the low two bits of the changed flags are 2 and the
        // composer allows skipping.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Trace events bracket the text only while a trace is running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1741400308, intValue, -1, "com.galnemex.mikrotik.ui.subscription.SubscriptionStepHeader.<anonymous>.<anonymous> (SubscriptionJourneyUi.kt:34)");
            }
            TextKt.Text__4IGK_g(String.valueOf(this.step), PaddingKt.padding_VpY3zN4(Modifier.Companion, 14f, 8f), 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196656, 0, 131036);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
