/*
 * Shows a step number as bold, padded text in the large label style, run as a composable with a
 * Composer and a change mask. The number is fixed at construction, and every run that is not
 * skipped turns it into a string.
 */
package ui.cardgenerator;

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

public final class StepNumberText implements Function2 {
    /**
     * Shown as its decimal string: 2 shows "2", and a negative value keeps its minus sign, so -1
     * shows "-1".
     */
    public final int stepNumber;

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        int $changed = ((Number) p1).intValue();
        // Skips when the low two bits of $changed equal 2 and the composer allows it; otherwise
        // the number is drawn again.
        if ((($changed & 3) ^ 2) == 0 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-47389289, $changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.GeneratorStepHeader.<anonymous>.<anonymous> (CardGeneratorScreen.kt:429)");
            }
            String strValueOf = String.valueOf(this.stepNumber);
            // Adds 10 dp of padding on the left and right and 5 dp above and below the number.
            Modifier modifierPadding_VpY3zN4 = PaddingKt.padding_VpY3zN4(Modifier.Companion, 10f, 5f);
            TextStyle labelLarge = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getLabelLarge();
            // Bold is passed explicitly on top of labelLarge, so the number is bold whatever
            // weight the theme's label style has.
            TextKt.Text__4IGK_g(strValueOf, modifierPadding_VpY3zN4, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, labelLarge, $composer, 196656, 0, 65500);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public StepNumberText(int i) {
        this.stepNumber = i;
    }
}
