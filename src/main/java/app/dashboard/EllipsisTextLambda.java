/*
 * Draws the first string of a captured Pair as text with ellipsis overflow, and skips the work
 * when the changed bits and the composer allow it.
 */
package app.dashboard;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import app.compose.lowered.TextOverflowKt;

public final class EllipsisTextLambda implements Function2 {
    public final Pair $state;

    public EllipsisTextLambda(Pair pair) {
        this.$state = pair;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int i = ((Number) changedObj).intValue();
        // Only the low two bits decide: for changed 6, 6 & 3 is 2, so the group can be skipped;
        // for changed 7, 7 & 3 is 3, so the text is drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1524239933, i, -1, "com.galnemex.mikrotik.ui.dashboard.CardSearchMatches.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CardSearchMatches.kt:22)");
        }
        // The first element must be a String or this cast fails. The trace markers around this
        // call are emitted only while tracing is in progress.
        TextKt.Text__4IGK_g((String) this.$state.getFirst(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflowKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 0, 3120, 120830);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
