/*
 * Draws the answer placeholder string, centered, for whatever slot is given this body;
 * ComposableSingletons wraps the single INSTANCE as centeredPlaceholderLambda under key
 * 1405766060, the same key passed to traceEventStart here.
 */
package app.ui.usermanager2;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.TextAlignKt;

public final class AnswerPlaceholderLambda implements Function2 {
    public static final AnswerPlaceholderLambda INSTANCE = new AnswerPlaceholderLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        Number number = (Number) changed;
        // The body is skipped only when the low two bits of the changed flags equal 2 and the
        // composer reports it may skip; skipToGroupEnd then moves past the group and keeps the
        // earlier output instead of drawing again.
        if ((number.intValue() & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1405766060, number.intValue(), -1, "com.galnemex.mikrotik.ui.usermanagerv7.ComposableSingletons$UserManagerV7ScreenKt.lambda-46.<anonymous> (UserManagerV7Screen.kt:1077)");
            }
            // The string is looked up through stringResource during composition, and center
            // alignment is boxed with box_impl before being passed in the text-align slot.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.um_v7_answer_placeholder, composer2, 0), null, 0, 0, null, null, null, 0, null, TextAlignKt.box_impl(TextAlignKt.getCenter_e0LSkKk()), 0, 0, false, 0, 0, null, null, composer2, 0, 0, 130558);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
