/*
 * Draws the vector icon passed at construction at 20 dp, as a composable body for a styled field.
 * If the changed flags show no change and the composer is skipping, the group is skipped and the
 * last drawing stays; otherwise the icon is drawn, with trace start and end calls only while
 * tracing is on.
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

public final class StyledFieldIcon implements Function2 {
    public final ImageVector $icon;

    public StyledFieldIcon(ImageVector imageVector) {
        this.$icon = imageVector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // Skipping needs both conditions: unchanged flags alone do not skip if the composer is not
        // in skipping mode.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-110612098, i, -1, "com.galnemex.mikrotik.ui.usermanagerv7.StyledField.<anonymous> (UserManagerV7Screen.kt:1145)");
            }
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, 20f);
            IconKt.Icon_ww6aTOc(this.$icon, null, modifier, 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
