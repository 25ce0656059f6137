/*
 * Draws the AppIcons menu icon at size 18 with no content description, as a stateless singleton
 * body that QueueComposables wraps as queueLambda26.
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

public final class QueueMenuIcon implements Function2 {

    public static final QueueMenuIcon INSTANCE = new QueueMenuIcon();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer c = (Composer) p1;
        int flags = ((Number) p2).intValue();
        // Returns early when the flags report no change and the composer permits skipping.
        if ((flags & 0x3) == 0x2 && c.getSkipping()) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2014008108, flags, -1,
                    "com.galnemex.mikrotik.ui.queue.ComposableSingletons$QueueScreenKt.lambda-26.<anonymous> (QueueScreen.kt:622)");
        }
        // Same call shape as QueueInfoIcon; only the image differs, so the two stay visually
        // matched.
        IconKt.Icon_ww6aTOc(
                AppIcons.menuIcon(),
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
