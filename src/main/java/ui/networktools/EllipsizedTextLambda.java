/*
 * Composable body that shows one captured string as a single line of text, cutting overflow with
 * an ellipsis. It is traced as part of the network neighbor card.
 */
package ui.networktools;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.TextOverflowKt;

public final class EllipsizedTextLambda implements Function2 {
    /**
     * Fixed at construction; showing different text takes a new instance.
     */
    public final String text;

    public EllipsizedTextLambda(String text) {
        this.text = text;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // Skips through skipToGroupEnd when the change flags' low two bits equal 2 and the
        // composer may skip.
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1540910710, $changed, -1, "com.galnemex.mikrotik.ui.networktools.NetworkNeighborCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NetworkToolsScreen.kt:980)");
            }
            // The string is drawn unchanged, with ellipsis overflow and 1 as the line limit. A
            // long value therefore ends in an ellipsis on one line instead of wrapping.
            TextKt.Text__4IGK_g(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflowKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, $composer, 0, 3120, 120830);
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
