/*
 * Runs one of three device actions, chosen by kind, when invoked as a no-argument callback. Kinds
 * 0 and 1 launch an ApDeviceSyncJob on the view model's coroutine scope for this device and pass
 * the kind through as the job's last argument; any other kind toggles the device's selection by
 * merge key. Both sync kinds do nothing when there is no active session id. They also do nothing
 * when the device's merge key is already in the UI state's bindingInProgress set.
 */
package ui.accesspoints;

import androidx.lifecycle.ViewModelKt;

import com.galnemex.mikrotik.data.model.AccessPointDevice;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeviceActionRunner implements Function0 {
    /**
     * Picks the branch in invoke: 0 or 1 start a sync job that receives that same value, and every
     * other value only toggles selection.
     */
    public final int kind;
    public final ApDiscoveryViewModel viewModel;
    public final AccessPointDevice device;

    public DeviceActionRunner(ApDiscoveryViewModel viewModel, AccessPointDevice device, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ApDiscoveryViewModel apDiscoveryViewModel = this.viewModel;
                String owner = apDiscoveryViewModel.sessionBus.activeSessionId();
                if (owner != null) {
                    // The session epoch is read at click time and handed to the job together with
                    // the owner session id, so the job carries the values current when it was
                    // started.
                    long epoch = ((AtomicLong) apDiscoveryViewModel.sessionEpoch.counter).get();
                    AccessPointDevice accessPointDevice = this.device;
                    String mergeKey = accessPointDevice.getMergeKey();
                    // Skip devices that already have a binding in progress
                    if (!((UiState) apDiscoveryViewModel.uiStateFlow.getValue()).bindingInProgress.contains(mergeKey)) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(apDiscoveryViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApDeviceSyncJob(apDiscoveryViewModel, owner, epoch, mergeKey, accessPointDevice, null, 0));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ApDiscoveryViewModel apDiscoveryViewModel2 = this.viewModel;
                String owner2 = apDiscoveryViewModel2.sessionBus.activeSessionId();
                if (owner2 != null) {
                    long epoch2 = ((AtomicLong) apDiscoveryViewModel2.sessionEpoch.counter).get();
                    AccessPointDevice accessPointDevice2 = this.device;
                    String mergeKey2 = accessPointDevice2.getMergeKey();
                    if (!((UiState) apDiscoveryViewModel2.uiStateFlow.getValue()).bindingInProgress.contains(mergeKey2)) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(apDiscoveryViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApDeviceSyncJob(apDiscoveryViewModel2, owner2, epoch2, mergeKey2, accessPointDevice2, null, 1));
                    }
                }
                return Unit.INSTANCE;
            default:
                // This branch does not consult the session bus, so selection still toggles when
                // activeSessionId returns null.
                String mergeKey3 = this.device.getMergeKey();
                this.viewModel.toggleSelectedDevice(mergeKey3);
                return Unit.INSTANCE;
        }
    }
}
