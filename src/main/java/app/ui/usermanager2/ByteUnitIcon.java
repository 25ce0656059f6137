/*
 * Draws the vector icon given at construction as a composable body. Compose calls invoke with the
 * Composer and a changed-flags int, and invoke returns Unit. The icon is drawn at 20 dp, and trace
 * start and end calls wrap the drawing only while tracing is in progress.
 */
package app.ui.usermanager2;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ByteUnitIcon implements Function2 {
    public final ImageVector $icon;

    public ByteUnitIcon(ImageVector imageVector) {
        this.$icon = imageVector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // The group is skipped, keeping the last drawing, only when the flags show that no
        // argument changed and the composer allows skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-441715599, i, -1, "com.galnemex.mikrotik.ui.usermanagerv7.ByteUnitField.<anonymous>.<anonymous> (UserManagerV7Screen.kt:1222)");
            }
            Modifier size = SizeKt.size_3ABfNKs(Modifier.Companion, 20f);
            IconKt.Icon_ww6aTOc(this.$icon, null, size, 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
