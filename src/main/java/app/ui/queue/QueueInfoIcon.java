/*
 * Draws the AppIcons sort icon at size 18 with no content description, as a stateless singleton
 * body that QueueComposables wraps as queueLambda36.
 */
package app.ui.queue;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QueueInfoIcon implements Function2 {

    public static final QueueInfoIcon INSTANCE = new QueueInfoIcon();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer c = (Composer) p1;
        int flags = ((Number) p2).intValue();
        // Skips when the flags report nothing changed and the composer allows skipping. With no
        // inputs of its own, there is nothing else to compare.
        if ((flags & 0x3) == 0x2 && c.getSkipping()) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-114049028, flags, -1,
                    "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-36.<anonymous> (QueueScreen.kt:1137)");
        }
        // A null description leaves the icon without an accessibility label. The 0L tint, with the
        // trailing mask, lets Icon choose its default color.
        IconKt.Icon_ww6aTOc(
                AppIcons.sortIcon(),
                null,
                SizeKt.size_3ABfNKs(Modifier.Companion, 18f),
                0L,
                c,
                0x1B0,
                0x8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
