/*
 * Runs one of several state changes on an AlertsViewModel as a no-argument callback, chosen by
 * kind. Kinds 0 and 1 clear or set the threshold dialog flag, and kinds 2 to 4 all call
 * startPolling. Kinds 5 and 6 start or stop the shared pollJob while setting the monitoring flag,
 * and any other kind empties the alert list. Every state change rebuilds AlertsUiState through
 * copyMasked inside a compare-and-set loop on stateFlow, so only the chosen field changes.
 */
package ui.alerts;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StateUpdater implements Function0<Unit> {
    public final AlertsViewModel owner;
    public final int kind;

    public StateUpdater(AlertsViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                return disableOption(owner);
            case 1:
                return enableOption(owner);
            case 2:
                owner.startPolling();
                return Unit.INSTANCE;
            case 3:
                owner.startPolling();
                return Unit.INSTANCE;
            case 4:
                owner.startPolling();
                return Unit.INSTANCE;
            case 5:
                return startPollingJob(owner);
            case 6:
                return stopPollingJob(owner);
            default:
                return clearItems(owner);
        }
    }

    private static final Unit disableOption(AlertsViewModel alertsViewModel) {
        MutableStateFlow sessionContinuity = alertsViewModel.stateFlow;
        while (true) {
            // If another writer changes the value between this read and compareAndSet, the swap
            // fails, and the loop rereads and rebuilds from the newer state, so that writer's
            // change is not lost.
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            // Mask 6143 has bit 11 (2048) clear but bits 5 and 7 set, so only showThresholdDialog
            // takes the passed false, and the null alerts argument is ignored.
            if (sessionContinuity.compareAndSet(ownerKey, copyMasked(alertsUiState, false, null, false, 6143))) break;
        }
        return Unit.INSTANCE;
    }

    private static final Unit enableOption(AlertsViewModel alertsViewModel) {
        MutableStateFlow sessionContinuity = alertsViewModel.stateFlow;
        while (true) {
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            if (sessionContinuity.compareAndSet(ownerKey, copyMasked(alertsUiState, false, null, true, 6143))) break;
        }
        return Unit.INSTANCE;
    }

    private static final Unit startPollingJob(AlertsViewModel alertsViewModel) {
        Job download = alertsViewModel.pollJob;
        // A job is launched only when there is none or the last one is no longer active, so
        // calling this while a loop runs leaves both the state and pollJob untouched.
        if (download == null || !download.isActive()) {
            MutableStateFlow sessionContinuity = alertsViewModel.stateFlow;
            while (true) {
                Object ownerKey = sessionContinuity.getValue();
                AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
                // Mask 8063 clears only bit 7 (128), so this sets isMonitoring to true before the
                // loop is launched.
                if (sessionContinuity.compareAndSet(ownerKey, copyMasked(alertsUiState, true, null, false, 8063))) break;
            }
            alertsViewModel.pollJob = alertsViewModel.launchPollingLoop();
        }
        return Unit.INSTANCE;
    }

    private static final Unit stopPollingJob(AlertsViewModel alertsViewModel) {
        Job download = alertsViewModel.pollJob;
        if (download != null) {
            // cancel(null) cancels with the default cause. Nulling pollJob afterwards lets the
            // next start launch a fresh loop, and the monitoring flag is cleared even when no job
            // existed.
            download.cancel(null);
        }
        alertsViewModel.pollJob = null;
        MutableStateFlow sessionContinuity = alertsViewModel.stateFlow;
        while (true) {
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            if (sessionContinuity.compareAndSet(ownerKey, copyMasked(alertsUiState, false, null, false, 8063))) break;
        }
        return Unit.INSTANCE;
    }

    private static final Unit clearItems(AlertsViewModel alertsViewModel) {
        MutableStateFlow sessionContinuity = alertsViewModel.stateFlow;
        while (true) {
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            // Mask 8159 clears only bit 5 (32), the one case where the alerts argument is used,
            // here an empty list.
            if (sessionContinuity.compareAndSet(ownerKey, copyMasked(alertsUiState, false, java.util.Collections.emptyList(), false, 8159))) break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Copies the state, replacing only the fields whose bit is clear in mask, as the data class
     * copy with defaults does: bit 5 the alerts, bit 7 the monitoring flag, bit 11 the threshold
     * dialog flag.
     */
    private static AlertsUiState copyMasked(AlertsUiState s, boolean isMonitoring, java.util.List<AlertEvent> alerts, boolean showThresholdDialog, int mask) {
        // Every field outside the three masked ones is passed through from s, so with all three
        // bits set the copy carries the same values as s. The null alerts that other callers pass
        // never reaches the copy, because their masks keep bit 5 set.
        return s.copy(s.isLoading(), s.getHealth(), s.getInterfaces(), s.getActiveHotspotCount(), s.getActivePppoeCount(),
                (mask & 32) != 0 ? s.getAlerts() : alerts, s.getThresholds(), (mask & 128) != 0 ? s.isMonitoring() : isMonitoring,
                s.getError(), s.getToastMessage(), s.getToastType(), (mask & 2048) != 0 ? s.getShowThresholdDialog() : showThresholdDialog,
                s.getSessionExpired());
    }
}
