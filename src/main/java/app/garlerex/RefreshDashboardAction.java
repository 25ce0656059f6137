/*
 * Maps a kind number to one view model action for use as a click handler: kinds 1 and 2 start a
 * router refresh, while kind 0 and every other kind clear the feedback.
 */
package app.garlerex;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshDashboardAction implements Function0<Unit> {
    public final int kind;
    public final GarleRexViewModel viewModel;

    public RefreshDashboardAction(GarleRexViewModel garleRexViewModel, int i) {
        this.kind = i;
        this.viewModel = garleRexViewModel;
    }

    @Override
    public final Unit invoke() {
        // Kind 3, which DashboardTextButtonContent passes, has no case here and lands in the
        // default branch, so it calls clearFeedback.
        switch (kind) {
            case 0:
                this.viewModel.clearFeedback();
                break;
            case 1:
                GarleRexViewModel garleRexViewModel = this.viewModel;
                // The refresh runs in viewModelScope, so the job is cancelled when the view model
                // is cleared.
                garleRexViewModel.launchRefresh();
                break;
            case 2:
                GarleRexViewModel garleRexViewModel2 = this.viewModel;
                garleRexViewModel2.launchRefresh();
                break;
            default:
                this.viewModel.clearFeedback();
                break;
        }
        return Unit.INSTANCE;
    }
}
