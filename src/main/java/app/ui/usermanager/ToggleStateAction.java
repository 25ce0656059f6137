/*
 * Click handlers that act on a shared boolean MutableState together with the UsersViewModel. Kind
 * selects the handler: 0 flips the state, 1 and 2 set it to false and start a background job in
 * the view model's coroutine scope, 3 clears the name filter and sets it to false, and any other
 * kind stores UserFilter.ALL in the view model's UiState before setting it to false.
 */
package app.ui.usermanager;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import app.support.ActionCoroutine;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ToggleStateAction implements Function0 {
	public final int kind;
	public final UsersViewModel viewModel;
	public final MutableState state;

    public ToggleStateAction(UsersViewModel viewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MutableState mutableState = this.state;
                // The value is read again after the flip, so the name filter is cleared only when
                // the state goes from true to false; going from false to true keeps the filter.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.viewModel.setNameFilter("");
                }
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                UsersViewModel viewModel = this.viewModel;
                // getClass() makes a null view model fail with NullPointerException before
                // anything is launched.
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionCoroutine(viewModel, null, 16));
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                UsersViewModel viewModel2 = this.viewModel;
                viewModel2.getClass();
                // Same pattern as case 1 but launches UserManagerSyncJob; the state is already
                // false when the job is launched.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserManagerSyncJob(viewModel2, null, 1));
                return Unit.INSTANCE;
            case 3:
                UsersViewModel usersViewModel = this.viewModel;
                usersViewModel.setNameFilter("");
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                MutableStateFlow mutableStateFlow = this.viewModel.state;
                Object value;
                UiState copy;
                // Retry until the state with the reset filter is stored without a concurrent change in between
                do {
                    value = mutableStateFlow.getValue();
                    // Each round builds the copy from the freshly read UiState with UserFilter.ALL
                    // as the filter argument, so a retry starts from whatever another update
                    // stored.
                    copy = UiState.copy((UiState) value, false, null, null, null, null, false, false, null, UserFilter.ALL, null,
                            null, false, null, null, false, false, 0, 0, false, 0, 0, null, null, null, null, false,
                            null, false, false, null, null, null, false, null, false, false, null, null, null, null,
                            null, null, false, null, null, null, false, null, null, null, null, null, false, false,
                            false, null, null, false, false, null, null, null, false, 0L, -1281, -1, 255);
                } while (!mutableStateFlow.compareAndSet(value, copy));
                // Set to false only after the new UiState has been stored.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
