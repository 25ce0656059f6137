package ui.ipbindings;

import androidx.lifecycle.ViewModelKt;

import app.dashboard.ConfigBlock;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import model.IpBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One handler dispatches view model actions by classId. Ids 0 and the default clear the selection,
 * ids 1 and 3 refresh, and id 4 clears the search text.
 */
public final class ViewModelAction implements Function0 {
    public final IpBindingsViewModel $viewModel;
    public final int classId;

    public ViewModelAction(IpBindingsViewModel ipBindingsViewModel, int i) {
        this.classId = i;
        this.$viewModel = ipBindingsViewModel;
    }

    @Override
    public final Object invoke() {
        Object value;
        int i = this.classId;
        IpBindingsViewModel ipBindingsViewModel = this.$viewModel;
        switch (i) {
            case 0:
                ipBindingsViewModel.clearSelection();
                break;
            case 1:
                ipBindingsViewModel.refresh();
                break;
            case 2:
                // The compare-and-set loop retries until no other writer changed the state between
                // the read and the write, so concurrent updates are not lost.
                MutableStateFlow stateFlow = ipBindingsViewModel.stateFlow;
                // atomic update of the UI state
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, IpBindingsUiState.copy$default((IpBindingsUiState) value, false, null, null, 0, 0, null, null, null, false, false, null, true, null, null, null, null, null, false, null, null, null, null, false, 15726591)));
                return Unit.INSTANCE;
            case 3:
                ipBindingsViewModel.refresh();
                break;
            case 4:
                ipBindingsViewModel.setSearch("");
                break;
            case 5:
                // Deleting needs both a target and a non-null id. If either is missing, the click
                // does nothing.
                IpBinding ipBinding = ((IpBindingsUiState) ipBindingsViewModel.stateFlow.getValue()).getDeleteTarget();
                if (ipBinding != null) {
                    String str = ipBinding.id;
                    if (str != null) {
                        // The delete runs as a coroutine in viewModelScope, so it is cancelled
                        // when the view model is cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(ipBindingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfigBlock(ipBindingsViewModel, str, ipBinding, null, 23));
                    }
                }
                return Unit.INSTANCE;
            default:
                ipBindingsViewModel.clearSelection();
                break;
        }
        return Unit.INSTANCE;
    }
}
