package app.garlerex;

import androidx.lifecycle.ViewModelKt;

/**
 * Click action for the dashboard; kind chooses between clearing feedback and launching a
 * coroutine.
 */
public final class RefreshDashboardAction implements j8.a_2 {
    public final int kind;
    public final GarleRexViewModel viewModel;

    public RefreshDashboardAction(GarleRexViewModel garleRexViewModel, int i) {
        this.kind = i;
        this.viewModel = garleRexViewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.viewModel.clearFeedback();
                break;
            case 1:
                GarleRexViewModel garleRexViewModel = this.viewModel;
                // Starts BackupUiState in viewModelScope, so the job is cancelled when the view
                // model is cleared. The trailing 3 leaves the context and start mode at their
                // defaults.
                v8.b0.B(ViewModelKt.getViewModelScope(garleRexViewModel), null, new BackupUiState(garleRexViewModel, null, 2), 3);
                break;
            case 2:
                GarleRexViewModel garleRexViewModel2 = this.viewModel;
                v8.b0.B(ViewModelKt.getViewModelScope(garleRexViewModel2), null, new BackupUiState(garleRexViewModel2, null, 2), 3);
                break;
            // Kind 3 falls through to here, so it clears feedback just as kind 0 does.
            default:
                this.viewModel.clearFeedback();
                break;
        }
        return v7.y.a;
    }
}
