/*
 * Click handler that writes the captured AccessPointDevice into the shared selectedDevice state.
 * Both classId branches make the same write, so classId has no effect on the result. Code that
 * reads that state sees the new selection.
 */
package ui.accesspoints;

import androidx.compose.runtime.MutableState;

import com.galnemex.mikrotik.data.model.AccessPointDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectDeviceAction2 implements Function0 {
    public final int classId;
    public final AccessPointDevice item;
    public final MutableState selectedDevice;

    public SelectDeviceAction2(AccessPointDevice accessPointDevice, MutableState mutableState, int classId) {
        this.classId = classId;
        this.item = accessPointDevice;
        this.selectedDevice = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                this.selectedDevice.setValue(this.item);
                return Unit.INSTANCE;
            }
            default: {
                this.selectedDevice.setValue(this.item);
                return Unit.INSTANCE;
            }
        }
    }
}
