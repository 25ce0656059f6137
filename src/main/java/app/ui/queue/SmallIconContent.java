/*
 * Composable slot that draws the captured icon with no content description, sized by an 18 dp size
 * modifier. It skips redrawing when the caller reports unchanged inputs and the composer permits
 * skipping.
 */
package app.ui.queue;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SmallIconContent implements Function2 {
    public final ImageVector icon;

    public SmallIconContent(ImageVector imageVector) {
        this.icon = imageVector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object p1) {
        Composer $composer = (Composer) composer;
        int dirty = ((Number) p1).intValue();
        // This is the usual skip test inverted. Content is emitted unless the low two change bits
        // equal 2 and skipping is allowed; only that case falls through to skipToGroupEnd.
        if ((dirty & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1044588458, dirty, -1, "com.galnemex.mikrotik.ui.queue.FormField.<anonymous> (QueueScreen.kt:1117)");
            }
            IconKt.Icon_ww6aTOc(this.icon, null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
