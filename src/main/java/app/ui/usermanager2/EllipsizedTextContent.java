/*
 * Draws the given string as a single line, cutting off overflowing text with an ellipsis, as a
 * composable body. When the changed flags show no change and the composer is skipping, it skips
 * its group; otherwise it draws the text, with trace calls around the drawing only while tracing
 * is on.
 */
package app.ui.usermanager2;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.TextOverflowKt;

public final class EllipsizedTextContent implements Function2 {
    public final String $text;

    public EllipsizedTextContent(String str) {
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-655332685, i, -1, "com.galnemex.mikrotik.ui.usermanagerv7.ByteUnitField.<anonymous>.<anonymous> (UserManagerV7Screen.kt:1222)");
            }
            TextKt.Text__4IGK_g(this.$text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflowKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 0, 3120, 120830);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
