package ui.networktools;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

/**
 * Draws the device icon picked from the icon name by deviceIcon, at 14 dp.
 */
public final class NeighborIconLambda implements j8.e_2 {
    public final String iconName;

    public NeighborIconLambda(String str) {
        this.iconName = str;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // Skips when nothing changed and the composer allows skipping.
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(776858343, $changed, -1, "com.galnemex.mikrotik.ui.networktools.NetworkNeighborCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NetworkToolsScreen.kt:981)");
            }
            // The null content description keeps the icon silent for accessibility; the text
            // beside it carries the meaning.
            IconKt.Icon_ww6aTOc(NetworkToolsKt.deviceIcon(this.iconName), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(14)), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return v7.y.a;
            }
            return v7.y.a;
        }
        $composer.skipToGroupEnd();
        return v7.y.a;
    }
}
