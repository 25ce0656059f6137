/*
 * Dispatches a parameterless action to an ExtraSettingsViewModel according to the kind fixed at
 * construction. The actions are: clearing the error or the message, starting a load or a refresh,
 * launching a coroutine in the view model scope, or replacing the state flow with a copied
 * ExtraSettingsUiState that sets one flag or a pending confirm action. The kind each caller passes
 * is part of the contract with that caller. Any kind outside 0 to 11 falls back to clearError, the
 * same as kind 0.
 */
package app.ui.extrasettings;

import androidx.lifecycle.ViewModelKt;

import app.dashboard.BulkActionCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SettingsActionHandler implements Function0 {
    public final int kind;
    public final ExtraSettingsViewModel viewModel;

    public SettingsActionHandler(ExtraSettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.clearError();
                break;
            // copy$default takes the mask to decide which positional arguments come from the
            // current state, so the falses and nulls here only hold places for kept fields. Kinds
            // 1 and 8 pass the same mask and differ in a single boolean, false here and true
            // there.
            case 1: {
                MutableStateFlow state = this.viewModel.state;
                Object current;
                // Retry until the state is replaced atomically
                while (!state.compareAndSet(current = state.getValue(),
                        ExtraSettingsUiState.copy$default((ExtraSettingsUiState) current, null, null, false, false, false, null, null, null, false, null, null,
                        false, null, false, null, false, null, null, false, null, null, false, false, null, false,
                        60817407))) {}
                return Unit.INSTANCE;
            }
            // Kinds 2 and 4 both end in clearMessage.
            case 2:
                this.viewModel.clearMessage();
                break;
            case 3: {
                ExtraSettingsViewModel model = this.viewModel;
                // The pending user is read once from the current state; if it is null, no
                // coroutine is launched.
                String pending = ((ExtraSettingsUiState) model.state.getValue()).userToDelete;
                if (pending != null) {
                    // BulkActionCoroutine receives the model, the pending user and kind 12.
                    // Because it runs in viewModelScope, it is cancelled when the view model is
                    // cleared, and invoke returns without waiting for it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BulkActionCoroutine(model, pending, null, 12));
                }
                return Unit.INSTANCE;
            }
            case 4:
                this.viewModel.clearMessage();
                break;
            case 5:
                this.viewModel.startLoading();
                break;
            case 6: {
                ExtraSettingsViewModel model = this.viewModel;
                // Starts ExtraSettingsJob with kind 1 in viewModelScope; invoke returns as soon as
                // the job is launched.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExtraSettingsJob(model, null, 1));
                break;
            }
            case 7:
                this.viewModel.startRefresh();
                break;
            case 8: {
                MutableStateFlow state = this.viewModel.state;
                Object current;
                while (!state.compareAndSet(current = state.getValue(),
                        ExtraSettingsUiState.copy$default((ExtraSettingsUiState) current, null, null, false, false, false, null, null, null, false, null, null,
                        false, null, false, null, false, null, null, false, null, null, true, false, null, false,
                        60817407))) {}
                return Unit.INSTANCE;
            }
            case 9: {
                MutableStateFlow state = this.viewModel.state;
                Object current;
                // Kinds 9 and 11 use the same mask and store TOGGLE_SERVERS or REBUILD_DATABASE as
                // the confirm action, keeping every other field from the current state. Kind 10
                // then calls runConfirmedAction.
                while (!state.compareAndSet(current = state.getValue(),
                        ExtraSettingsUiState.copy$default((ExtraSettingsUiState) current, null, null, false, false, false, ConfirmAction.TOGGLE_SERVERS, null, null,
                        false, null, null, false, null, false, null, false, null, null, false, null, null, false,
                        false, null, false, 67108831))) {}
                return Unit.INSTANCE;
            }
            case 10:
                this.viewModel.runConfirmedAction();
                break;
            case 11: {
                MutableStateFlow state = this.viewModel.state;
                Object current;
                while (!state.compareAndSet(current = state.getValue(),
                        ExtraSettingsUiState.copy$default((ExtraSettingsUiState) current, null, null, false, false, false, ConfirmAction.REBUILD_DATABASE, null, null,
                        false, null, null, false, null, false, null, false, null, null, false, null, null, false,
                        false, null, false, 67108831))) {}
                return Unit.INSTANCE;
            }
            default:
                this.viewModel.clearError();
                break;
        }
        return Unit.INSTANCE;
    }
}
