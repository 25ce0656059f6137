/*
 * Draws the label of one DataUnit option as a composable body. The label is bold when the option
 * equals the unit held in the shared selection state, and normal otherwise.
 */
package app.ui.usermanager2;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontWeight;
import app.ui.customers.DataUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectedLabelText implements Function2 {
    public final DataUnit $item;
    /**
     * State holding the selected DataUnit. Reading it during composition ties this text to it, so
     * changing the selection recomposes the label with the new weight.
     */
    public final MutableState $selected$delegate;

    public SelectedLabelText(DataUnit alertSeverity, MutableState mutableState) {
        this.$item = alertSeverity;
        this.$selected$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1163843865, i, -1, "com.galnemex.mikrotik.ui.usermanagerv7.ByteUnitField.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerV7Screen.kt:1228)");
            }
            // The comparison uses ==, so only the option that is the very same instance as the
            // selected one turns bold. For example, with unit A selected, A's label is bold and
            // every other option's label stays normal.
            TextKt.Text__4IGK_g(this.$item.label, null, 0L, 0L, null, this.$item == ((DataUnit) this.$selected$delegate.getValue()) ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
