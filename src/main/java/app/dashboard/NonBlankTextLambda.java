/*
 * Draws the second string of a captured Pair with ellipsis overflow, using the same skip and trace
 * steps as the first-line text. It draws nothing when that string is blank.
 */
package app.dashboard;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.Pair;
import app.compose.lowered.TextOverflowKt;

public final class NonBlankTextLambda implements Function2 {
    public final Pair $state;

    public NonBlankTextLambda(Pair pair) {
        this.$state = pair;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int i = ((Number) changedObj).intValue();
        // With changed 10, 10 & 3 is 2, so if the composer allows skipping, the whole body, blank
        // check included, is bypassed.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(756162784, i, -1, "com.galnemex.mikrotik.ui.dashboard.CardSearchMatches.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CardSearchMatches.kt:23)");
        }
        // The second line is only shown when it has visible text
        if (!StringsKt.isBlank((CharSequence) this.$state.getSecond())) {
            // Strings that are empty or hold only whitespace, such as three spaces, count as blank
            // and produce no text. A non-blank value must also be a String to pass this cast.
            TextKt.Text__4IGK_g((String) this.$state.getSecond(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflowKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 0, 3120, 120830);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
