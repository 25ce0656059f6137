/*
 * Restart lambda that captures the arguments of one HeroHeader call and replays them when Compose
 * asks the scope to recompose.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateLambda implements Function2 {
    public final int primaryCount;
    public final long primaryValue;
    public final long secondaryValue;
    public final int secondaryCount;
    public final boolean highlighted;
    /**
     * Flags from the original call. invoke ORs in 1 and passes the result through
     * updateChangedFlags, leaving this field unchanged.
     */
    public final int changed;

    public ComposableUpdateLambda(int i, long j, long j2, int i2, boolean z, int i3) {
        this.primaryCount = i;
        this.primaryValue = j;
        this.secondaryValue = j2;
        this.secondaryCount = i2;
        this.highlighted = z;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments keep the constructor's order, with the two longs between the two ints.
        // Swapping primaryValue and secondaryValue would compile but change what the header shows.
        HotspotActiveClientsScreenKt.HeroHeader(this.primaryCount, this.primaryValue, this.secondaryValue, this.secondaryCount, this.highlighted, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
