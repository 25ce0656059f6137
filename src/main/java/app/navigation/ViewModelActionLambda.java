/*
 * Wraps two AppUpdateViewModel actions as Function0 callbacks. Index 0 starts the install
 * coroutine in the view model's scope. Any other index acts only when the update is not mandatory:
 * it stores the update's version code in pendingErrorRes and sets one flag of the UI state to
 * true.
 */
package app.navigation;

import androidx.lifecycle.ViewModelKt;

import app.update.AppUpdateInfo;

import app.update2.AppUpdateCoroutine;
import app.update2.AppUpdateUiState;
import app.update2.AppUpdateViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ViewModelActionLambda implements Function0 {
    public final int index;
    public final AppUpdateViewModel viewModel;

    public ViewModelActionLambda(AppUpdateViewModel viewModel, int i) {
        this.index = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                AppUpdateViewModel viewModel = this.viewModel;
                Job job = viewModel.installJob;
                // A new AppUpdateCoroutine is launched only when no job exists or the last one is
                // no longer active, so repeated calls during an install start nothing. The new Job
                // is stored so the next call can check it.
                if (job == null || !job.isActive()) {
                    viewModel.installJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppUpdateCoroutine(viewModel, null, 0));
                }
                return Unit.INSTANCE;
            default:
                AppUpdateViewModel viewModel2 = this.viewModel;
                MutableStateFlow mutableStateFlow = viewModel2.uiStateFlow;
                // When the current UI state marks the update as mandatory, the call changes
                // nothing.
                if (!((AppUpdateUiState) mutableStateFlow.getValue()).getMandatoryUpdate()) {
                    AppUpdateInfo appUpdateInfo = viewModel2.updateInfo;
                    // With no updateInfo, pendingErrorRes is reset to null instead of keeping an
                    // older value.
                    viewModel2.pendingErrorRes = appUpdateInfo != null ? Integer.valueOf(appUpdateInfo.getVersionCode()) : null;
                    Object value;
                    // The compare-and-set loop retries until no concurrent writer has replaced the
                    // state in between, so no other update is lost. Mask 1023 keeps every field
                    // except the one set to true.
                    do {
                        value = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(value, AppUpdateUiState.copy$default((AppUpdateUiState) value, null, null, null, false, false, false, false, false, null, null, true, 1023)));
                }
                return Unit.INSTANCE;
        }
    }
}
