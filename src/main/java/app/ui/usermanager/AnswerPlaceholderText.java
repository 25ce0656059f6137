/*
 * Renders one centred text, the answer placeholder string from resources, as a stateless
 * composable lambda held in a shared singleton. Compose calls invoke with the current composer and
 * a changed-flags integer. When nothing needs redrawing it skips; otherwise it emits the text,
 * with tracing around it.
 */
package app.ui.usermanager;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;

import com.galnemex.mikrotik.R;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compose.lowered.TextAlignKt;

public final class AnswerPlaceholderText implements Function2 {
    /**
     * One shared instance is enough because the lambda captures no state.
     */
    public static final AnswerPlaceholderText INSTANCE = new AnswerPlaceholderText();

    public AnswerPlaceholderText() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // Skips recomposition when the composer allows skipping and the low two flag bits equal 2,
        // which keeps the previously emitted text.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1292803244, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-96.<anonymous> (UserManagerScreen.kt:2754)");
            }
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.um_v7_answer_placeholder, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, TextAlignKt.box_impl(TextAlignKt.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 130558);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
