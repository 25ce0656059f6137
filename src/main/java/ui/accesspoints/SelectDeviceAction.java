/*
 * When invoked, selects a device by writing the captured device into the selected state and then
 * clearing the error state to null. All five switch branches, for kind 0 to 3 and any other value,
 * make the same two writes, so kind never changes the result.
 */
package ui.accesspoints;

import androidx.compose.runtime.MutableState;

import com.galnemex.mikrotik.data.model.AccessPointDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectDeviceAction implements Function0 {
    public final int kind;
    public final AccessPointDevice device;
    /**
     * Set to null on every call, so any earlier error is cleared as soon as a device is chosen.
     */
    public final MutableState error;
    public final MutableState selected;

    public SelectDeviceAction(AccessPointDevice device, MutableState selected, MutableState error, int kind) {
        this.kind = kind;
        this.device = device;
        this.selected = selected;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState errorState = this.error;
        MutableState selectedState = this.selected;
        AccessPointDevice accessPointDevice = this.device;
        switch (kind) {
            case 0:
                // Both writes go to MutableState, so composables that read either value see the
                // new device and the cleared error on their next recomposition.
                selectedState.setValue(accessPointDevice);
                errorState.setValue(null);
                return unit;
            case 1:
                selectedState.setValue(accessPointDevice);
                errorState.setValue(null);
                return unit;
            case 2:
                selectedState.setValue(accessPointDevice);
                errorState.setValue(null);
                return unit;
            case 3:
                selectedState.setValue(accessPointDevice);
                errorState.setValue(null);
                return unit;
            default:
                selectedState.setValue(accessPointDevice);
                errorState.setValue(null);
                return unit;
        }
    }
}
