/*
 * Draws one tab's label in the theme's labelLarge style, bold when the shared selected index
 * equals this tab's position and normal otherwise. Because the selected index is read during
 * composition, a change to it recomposes the label and moves the bold weight to the newly chosen
 * tab. With selectedIndex 1, index 1 is bold while indices 0 and 2 are normal.
 */
package app.ui.usermanager;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

//region TabLabelContent
// Label text of one tab, bold while that tab is selected
public final class TabLabelContent implements Function2 {
    public final int index;
    public final String label;
    /**
     * Shared with SetTabIndexAction and the tab row, so every label in the row compares against
     * the same value.
     */
    public final MutableIntState selectedIndex;
    public TabLabelContent(int index, String label, MutableIntState selectedIndex) {
        this.index = index;
        this.label = label;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer $composer = (Composer) param1;
        int $changed = ((Number) param2).intValue();
        // When the composer is skipping and the low two bits of the change flags equal 2, the
        // label emitted last time is kept.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1475633250, $changed, -1, "com.galnemex.mikrotik.ui.usermanager.UserManagerScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerScreen.kt:223)");
            FontWeight fontWeight = selectedIndex.getIntValue() == index ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal();
            TextStyle labelLarge = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getLabelLarge();
            TextKt.Text__4IGK_g(
                    label,
                    null,
                    0,
                    0,
                    null,
                    fontWeight,
                    null,
                    0,
                    null,
                    null,
                    0,
                    0,
                    false,
                    1,
                    0,
                    null,
                    labelLarge,
                    $composer,
                    0,
                    3072,
                    57310);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
//endregion
