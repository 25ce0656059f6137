/*
 * When invoked, stores the captured device into the given MutableState; kind 0 and every other
 * kind make the same write, so kind has no effect on the result.
 */
package ui.accesspoints;

import androidx.compose.runtime.MutableState;

import com.galnemex.mikrotik.data.model.AccessPointDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetSelectedDeviceAction implements Function0 {
    public final int kind;
    public final AccessPointDevice device;
    /**
     * Receives the same captured device on every call, so repeated invocations keep writing that
     * one value.
     */
    public final MutableState state;

    public SetSelectedDeviceAction(AccessPointDevice device, MutableState state, int kind) {
        this.kind = kind;
        this.device = device;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        AccessPointDevice accessPointDevice = this.device;
        switch (kind) {
            case 0:
                mutableState.setValue(accessPointDevice);
                return unit;
            default:
                mutableState.setValue(accessPointDevice);
                return unit;
        }
    }
}
