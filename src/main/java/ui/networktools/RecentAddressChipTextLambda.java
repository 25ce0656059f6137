/*
 * Composable body that shows a captured string as one line of text with an ellipsis on overflow,
 * traced as part of the recent address chips. It draws its text the same way as
 * EllipsizedTextLambda, under a different trace key.
 */
package ui.networktools;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.TextOverflowKt;

public final class RecentAddressChipTextLambda implements Function2 {
    /**
     * Set once in the constructor; a different label needs a new instance.
     */
    public final String text;

    public RecentAddressChipTextLambda(String str) {
        this.text = str;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // Skipped through skipToGroupEnd when the low two bits of $changed are 2 and the composer
        // may skip.
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(178417767, $changed, -1, "com.galnemex.mikrotik.ui.networktools.RecentAddressChips.<anonymous>.<anonymous>.<anonymous> (NetworkToolsScreen.kt:1200)");
            }
            // The text is passed unchanged with ellipsis overflow and a line limit of 1. A long
            // address therefore stays on one line inside the chip and is cut with an ellipsis.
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
