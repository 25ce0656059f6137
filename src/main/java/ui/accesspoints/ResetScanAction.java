/*
 * Action bound to the discovery view model, chosen by the action value: 0 clears one field of the
 * UI state, 1 reloads and then refreshes, and any other value empties the range input.
 */
package ui.accesspoints;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetScanAction implements Function0 {
    public final int action;
    public final ApDiscoveryViewModel viewModel;

    public ResetScanAction(ApDiscoveryViewModel apDiscoveryViewModel, int i) {
        this.action = i;
        this.viewModel = apDiscoveryViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                MutableStateFlow mutableStateFlow = this.viewModel.uiStateFlow;
                Object value;
                // The read-modify-write is retried until compareAndSet succeeds, so an update made
                // by another thread between the read and the write is not lost.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, UiState.copy$default((UiState) value, null, null, null, null, null, null, false, false, null, 0.0f, null, null, null, 0, null, false, null, null, null, null, null, null, null, null, false, null, null, false, null, 0, false, false, null, 0, false, null, 0, false, false, 0, 0, 0, -67108865, 2047)));
                return Unit.INSTANCE;
            case 1:
                ApDiscoveryViewModel apDiscoveryViewModel = this.viewModel;
                // reloadAll runs before refreshAll on every call.
                apDiscoveryViewModel.reloadAll();
                apDiscoveryViewModel.refreshAll();
                break;
            default:
                this.viewModel.setRangeInput("");
                break;
        }
        return Unit.INSTANCE;
    }
}
