/*
 * Shows a neighbor's interface name as single-line ellipsized text on the neighbor card,
 * substituting a dash when the name is blank.
 */
package ui.networktools;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import com.galnemex.mikrotik.data.model.MikroTikNeighbor;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import app.compose.lowered.TextOverflowKt;

public final class NeighborInterfaceTextLambda implements Function2 {
    /**
     * Only getInterfaceName() is read from it, once per composition.
     */
    public final MikroTikNeighbor neighbor;

    public NeighborInterfaceTextLambda(MikroTikNeighbor neighbor) {
        this.neighbor = neighbor;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // The body is skipped only when the change flags' low two bits equal 2 and the composer
        // permits skipping.
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1485667507, $changed, -1, "com.galnemex.mikrotik.ui.networktools.NetworkNeighborCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NetworkToolsScreen.kt:986)");
            }
            String interfaceName = this.neighbor.getInterfaceName();
            // isBlank is true for an empty or whitespace-only name, so "" or "   " render as "-"
            // while "eth0" renders as is. This keeps the row from showing an empty cell.
            TextKt.Text__4IGK_g(StringsKt.isBlank(interfaceName) ? "-" : interfaceName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflowKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, $composer, 0, 3120, 120830);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        $composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
