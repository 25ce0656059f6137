/*
 * Re-runs one of two donut-card composables with arguments captured at construction. It acts as a
 * Compose restart block that takes a Composer and a flags integer. The variant picks the hotspot
 * card or the bridge card. Entries, slices, modifier and the stored changed flags go straight
 * through, with only the force bit added.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.bridge.BridgeHostsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class CardSectionComposables implements Function2 {

    public final int variant;

    public final List entries;

    public final List slices;

    public final int changed;

    public final Modifier modifier;

    public CardSectionComposables(List list, List list2, Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.entries = list;
        this.slices = list2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 draws the hotspot card; every other value draws the bridge card.
        switch (this.variant) {
            case 0:
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming integer is unboxed and ignored. The stored flags are sent instead
                // with bit 0 set, so the card recomposes rather than skipping.
                HotspotHostsComponents.serverDistributionDonutCard(this.entries, this.slices, this.modifier, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                BridgeHostsScreenKt.BridgeDistributionDonutCard(this.entries, this.slices, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
