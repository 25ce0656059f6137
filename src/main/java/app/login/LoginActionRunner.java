/*
 * Zero-argument action bound to RouterLoginViewModel. actionType selects one of three behaviours:
 * start a new fetch, submit the form, or stop fetching and reset part of the UI state.
 */
package app.login;

import app.support.SuspendTask;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoginActionRunner implements Function0 {
    public final int actionType;
    public final RouterLoginViewModel viewModel;

    public LoginActionRunner(RouterLoginViewModel routerLoginVm, int i) {
        this.actionType = i;
        this.viewModel = routerLoginVm;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                // Cancels any running fetch first, so at most one job launched from here stays
                // active.
                Job job = this.viewModel.fetchJob;
                if (job != null) {
                    job.cancel(null);
                }
                // The new job is stored so that the next call, or the reset branch, can cancel it.
                // It runs in viewModelScope and ends when the view model is cleared.
                this.viewModel.fetchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(this.viewModel, null, 14));
                break;
            case 1:
                // Submits the form with its flag set to false.
                this.viewModel.submitForm(false);
                break;
            default:
                Job job2 = this.viewModel.fetchJob;
                if (job2 != null) {
                    job2.cancel(null);
                }
                MutableStateFlow _uiState = this.viewModel.uiState;
                Object value;
                UiState state;
                do {
                    value = _uiState.getValue();
                    state = (UiState) value;
                } while (!_uiState.compareAndSet(value, UiState.copy$default(state, null, null, false, false, null, null, false, null, null, false, null, null, null, false, null, false, false, false, false, false, EmptyList.INSTANCE, false, null, false, null, null, null, false, false, null, false, false, false, null, null, null, false, -31457281, 63)));
                break;
        }
        return Unit.INSTANCE;
    }
}
