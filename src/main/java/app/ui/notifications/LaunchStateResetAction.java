package app.ui.notifications;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.coroutines.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dialog confirm action: starts a view-model coroutine and then closes the dialog by setting the
 * state false.
 */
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
        switch (this.variant) {
            case 0:
                NotificationCenterViewModel notificationCenterViewModel = this.viewModel;
                // Variant 0 runs the AlertsViewModel job with mode 1, the default branch with mode
                // 0; the dialog closes without waiting for the job.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(notificationCenterViewModel), null, new AlertsViewModel(notificationCenterViewModel, null, 1), 3);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                NotificationCenterViewModel notificationCenterViewModel2 = this.viewModel;
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(notificationCenterViewModel2), null, new AlertsViewModel(notificationCenterViewModel2, null, 0), 3);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
