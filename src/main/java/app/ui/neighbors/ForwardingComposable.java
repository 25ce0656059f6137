/*
 * Replays a call to one of two cards with arguments captured at construction:
 * NeighborsOverviewCard when kind is 0, and TypeDonutCard otherwise. Compose can then invoke it
 * again with only a composer, and the four counts, modifier and changed flags come from the
 * fields.
 */
package app.ui.neighbors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.bridge.BridgeHostsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposable implements Function2 {
    public final int kind;
    public final int firstCount;
    public final int secondCount;
    public final int thirdCount;
    public final int fourthCount;
    public final Modifier modifier;
    /**
     * These are the changed flags of the original call. invoke sets bit 0 of them and passes the
     * result through updateChangedFlags before handing it to the card.
     */
    public final int changed;

    public ForwardingComposable(int firstCount, int secondCount, int thirdCount, int fourthCount, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
        this.fourthCount = fourthCount;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind other than 0 draws TypeDonutCard with the same five values.
        switch (this.kind) {
            case 0:
                NeighborsScreenKt.NeighborsOverviewCard(this.firstCount, this.secondCount, this.thirdCount, this.fourthCount, this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                BridgeHostsScreenKt.TypeDonutCard(this.firstCount, this.secondCount, this.thirdCount, this.fourthCount, this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
