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

public final class StateUpdater implements Function0 {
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
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            if (sessionContinuity.compareAndSet(ownerKey, AlertsUiState.copy(alertsUiState, false, null, null, 0, 0, null, null, false, null, false, false, 6143))) break;
        }
        return Unit.INSTANCE;
    }

    private static final Unit enableOption(AlertsViewModel alertsViewModel) {
        MutableStateFlow sessionContinuity = alertsViewModel.stateFlow;
        while (true) {
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            if (sessionContinuity.compareAndSet(ownerKey, AlertsUiState.copy(alertsUiState, false, null, null, 0, 0, null, null, false, null, true, false, 6143))) break;
        }
        return Unit.INSTANCE;
    }

    private static final Unit startPollingJob(AlertsViewModel alertsViewModel) {
        Job download = alertsViewModel.pollJob;
        if (download == null || !download.isActive()) {
            MutableStateFlow sessionContinuity = alertsViewModel.stateFlow;
            while (true) {
                Object ownerKey = sessionContinuity.getValue();
                AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
                if (sessionContinuity.compareAndSet(ownerKey, AlertsUiState.copy(alertsUiState, false, null, null, 0, 0, null, null, true, null, false, false, 8063))) break;
            }
            alertsViewModel.pollJob = BuildersKt.launch(ViewModelKt.getViewModelScope(alertsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PollingCoroutine(alertsViewModel, null, 1));
        }
        return Unit.INSTANCE;
    }

    private static final Unit stopPollingJob(AlertsViewModel alertsViewModel) {
        Job download = alertsViewModel.pollJob;
        if (download != null) {
            download.cancel(null);
        }
        alertsViewModel.pollJob = null;
        MutableStateFlow sessionContinuity = alertsViewModel.stateFlow;
        while (true) {
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            if (sessionContinuity.compareAndSet(ownerKey, AlertsUiState.copy(alertsUiState, false, null, null, 0, 0, null, null, false, null, false, false, 8063))) break;
        }
        return Unit.INSTANCE;
    }

    private static final Unit clearItems(AlertsViewModel alertsViewModel) {
        MutableStateFlow sessionContinuity = alertsViewModel.stateFlow;
        while (true) {
            Object ownerKey = sessionContinuity.getValue();
            AlertsUiState alertsUiState = (AlertsUiState) ownerKey;
            if (sessionContinuity.compareAndSet(ownerKey, AlertsUiState.copy(alertsUiState, false, null, null, 0, 0, EmptyList.INSTANCE, null, false, null, false, false, 8159))) break;
        }
        return Unit.INSTANCE;
    }
}
