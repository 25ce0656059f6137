/*
 * Draws a 14 dp device icon for a neighbor card, picking the image by passing the captured name to
 * NetworkToolsKt.deviceIcon on each composition.
 */
package ui.networktools;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NeighborIconLambda implements Function2 {
    /**
     * Handed to deviceIcon unchanged; the choice of image from this name is made there.
     */
    public final String iconName;

    public NeighborIconLambda(String str) {
        this.iconName = str;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // When the low two bits of $changed are 2 and skipping is allowed, the icon is not
        // redrawn.
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(776858343, $changed, -1, "com.galnemex.mikrotik.ui.networktools.NetworkNeighborCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NetworkToolsScreen.kt:981)");
            }
            // No content description is passed, so the icon is decorative and the card's text has
            // to carry its meaning.
            IconKt.Icon_ww6aTOc(NetworkToolsKt.deviceIcon(this.iconName), null, SizeKt.size_3ABfNKs(Modifier.Companion, 14f), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        $composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
