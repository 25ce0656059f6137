/*
 * Draws one entry label in the labelLarge style, bold when its own index equals the value in a
 * shared MutableIntState and normal otherwise. The comparison runs on every composition, so
 * changing the shared value restyles the label without rebuilding this object.
 */
package app.ui.usermanager2;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectedLabelLambda implements Function2 {
    public final String label;
    /**
     * Read with getIntValue during composition, so a change to it makes this label recompose.
     */
    public final MutableIntState selectedIndex;
    public final int index;

    public SelectedLabelLambda(int i, String str, MutableIntState mutableIntState) {
        this.index = i;
        this.label = str;
        this.selectedIndex = mutableIntState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        Number number = (Number) changed;
        // The label is redrawn unless the low two bits of the changed flags equal 2 and the
        // composer may skip.
        if ((number.intValue() & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1068504676, number.intValue(), -1, "com.galnemex.mikrotik.ui.usermanagerv7.UserManagerV7Screen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerV7Screen.kt:200)");
            }
            // The label of the selected entry is drawn bold.
            FontWeight fontWeight = this.selectedIndex.getIntValue() == this.index ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal();
            // With index 2 and a selected value of 2 the weight is bold, and with a selected value
            // of 0 it is normal; the weight goes in the font-weight slot next to the theme's
            // labelLarge style.
            TextKt.Text__4IGK_g(this.label, null, 0, 0, null, fontWeight, null, 0, null, null, 0, 0, false, 1, 0, null, MaterialTheme.INSTANCE.getTypography(composer2, MaterialTheme.$stable).getLabelLarge(), composer2, 0, 3072, 57310);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
