/*
 * Restart block for a quick-stat tile. It redraws either the hotspot hosts version or the bridge
 * version with the icon, label, color and modifier captured at construction. The variant decides
 * which one, and the stored flags decide how recomposition treats the call.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.compose.lowered.BridgeHostsScreenKt;
import app.compose.lowered.HotspotHostsComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {

    public final int variant;

    public final ImageVector icon;

    public final String label;

    public final Modifier modifier;

    public final long color;

    public final int changed;

    /**
     * The constructor takes the modifier before the color, but both calls below pass the color
     * before the modifier.
     */
    public IconComposable(ImageVector imageVector, String str, Modifier modifier, long j, int i, int i2) {
        this.variant = i2;
        this.icon = imageVector;
        this.label = str;
        this.color = j;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 draws hostQuickStat; any other value draws the bridge QuickStat.
        switch (this.variant) {
            case 0:
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored flags with bit 0 set force recomposition. The integer Compose passes
                // in is unboxed and dropped.
                HotspotHostsComponents.hostQuickStat(this.icon, this.label, this.color, this.modifier, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                Composer it2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BridgeHostsScreenKt.QuickStat(this.icon, this.label, this.color, this.modifier, it2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
