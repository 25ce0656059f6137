/*
 * Re-invokes one of five composables from AccessPointsScreenKt for a single device, and the kind
 * value set at construction picks which one, so one class serves several call sites. Compose calls
 * invoke with a Composer and an int. The stored index, with its low bit set, becomes the change
 * flags passed to the chosen composable.
 */
package ui.accesspoints;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galnemex.mikrotik.data.model.AccessPointDevice;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccessPointRowLambda implements Function2 {
    public final int kind;
    public final AccessPointDevice device;
    public final int index;

    public AccessPointRowLambda(AccessPointDevice accessPointDevice, int i, int i2) {
        this.kind = i2;
        this.device = accessPointDevice;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kinds 0 to 3 map to fixed composables; any other value, including a negative one, falls
        // to DeviceOverview.
        switch (i) {
            case 0:
                // OR-ing 1 sets the lowest change bit, which Compose reads as a forced call, and
                // updateChangedFlags then normalises the rest before the flags reach the
                // composable.
                AccessPointsScreenKt.ProbeMiniStatus(this.device, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 1:
                AccessPointsScreenKt.capabilityIconsRow(this.device, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 2:
                AccessPointsScreenKt.SignalTab(this.device, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            case 3:
                AccessPointsScreenKt.ConnectionTab(this.device, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
            default:
                AccessPointsScreenKt.DeviceOverview(this.device, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
