/*
 * Click action that starts view-model work and resets a UI state flag. invoke launches an
 * AlertsViewModel block in the view model's viewModelScope and then writes Boolean.FALSE to the
 * MutableState it was given. ButtonContent remembers one of these for each dialog button, with the
 * variant matching its own.
 */
package app.ui.notifications;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchStateResetAction implements Function0 {
    public final int variant;
    public final NotificationCenterViewModel viewModel;
    public final MutableState state;

    public LaunchStateResetAction(NotificationCenterViewModel notificationCenterViewModel, MutableState mutableState, int variant) {
        this.variant = variant;
        this.viewModel = notificationCenterViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 builds the block with argument 1, and every other variant builds it with
        // argument 0.
        switch (this.variant) {
            case 0:
                NotificationCenterViewModel notificationCenterViewModel = this.viewModel;
                // launch returns at once with default start, so the state below is set to false
                // before the launched block has finished. The work is tied to viewModelScope and
                // is cancelled with the view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(notificationCenterViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlertsViewModel(notificationCenterViewModel, null, 1));
                // Runs on the caller's thread right after the launch, so the flag drops even if
                // the launched work later fails.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                NotificationCenterViewModel notificationCenterViewModel2 = this.viewModel;
                BuildersKt.launch(ViewModelKt.getViewModelScope(notificationCenterViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlertsViewModel(notificationCenterViewModel2, null, 0));
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
