package ui.alerts;

import androidx.lifecycle.u0_2;
import j8.a_2;
import v7.y;
import v8.b0;
import v8.m1_2;
import w7.z_2;
import y8.d1_2;

public final class StateUpdater implements a_2 {
    public final AlertsViewModel owner;
    public final int kind;

    public StateUpdater(AlertsViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return disableOption(owner);
            case 1:
                return enableOption(owner);
            case 2:
                owner.startPolling();
                return y.a;
            case 3:
                owner.startPolling();
                return y.a;
            case 4:
                owner.startPolling();
                return y.a;
            case 5:
                return startPollingJob(owner);
            case 6:
                return stopPollingJob(owner);
            default:
                return clearItems(owner);
        }
    }

    private static final y disableOption(AlertsViewModel alertsViewModel) {
        d1_2 sessionContinuity = alertsViewModel.stateFlow;
        while (true) {
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            if (sessionContinuity.i(ownerKey, AlertsUiState.copy(alertsUiState, false, null, null, 0, 0, null, null, false, null, false, false, 6143))) break;
        }
        return y.a;
    }

    private static final y enableOption(AlertsViewModel alertsViewModel) {
        d1_2 sessionContinuity = alertsViewModel.stateFlow;
        while (true) {
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            if (sessionContinuity.i(ownerKey, AlertsUiState.copy(alertsUiState, false, null, null, 0, 0, null, null, false, null, true, false, 6143))) break;
        }
        return y.a;
    }

    private static final y startPollingJob(AlertsViewModel alertsViewModel) {
        m1_2 download = alertsViewModel.pollJob;
        if (download == null || !download.isActive()) {
            d1_2 sessionContinuity = alertsViewModel.stateFlow;
            while (true) {
                Object ownerKey = sessionContinuity.getValue();
                AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
                if (sessionContinuity.i(ownerKey, AlertsUiState.copy(alertsUiState, false, null, null, 0, 0, null, null, true, null, false, false, 8063))) break;
            }
            alertsViewModel.pollJob = b0.B(u0_2.g(alertsViewModel), null, new PollingCoroutine(alertsViewModel, null, 1), 3);
        }
        return y.a;
    }

    private static final y stopPollingJob(AlertsViewModel alertsViewModel) {
        m1_2 download = alertsViewModel.pollJob;
        if (download != null) {
            download.cancel(null);
        }
        alertsViewModel.pollJob = null;
        d1_2 sessionContinuity = alertsViewModel.stateFlow;
        while (true) {
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            if (sessionContinuity.i(ownerKey, AlertsUiState.copy(alertsUiState, false, null, null, 0, 0, null, null, false, null, false, false, 8063))) break;
        }
        return y.a;
    }

    private static final y clearItems(AlertsViewModel alertsViewModel) {
        d1_2 sessionContinuity = alertsViewModel.stateFlow;
        while (true) {
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            if (sessionContinuity.i(ownerKey, AlertsUiState.copy(alertsUiState, false, null, null, 0, 0, z_2.j, null, false, null, false, false, 8159))) break;
        }
        return y.a;
    }
}
