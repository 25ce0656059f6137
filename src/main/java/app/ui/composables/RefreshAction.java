/*
 * Click handler on the scan view model that either launches a background task or empties the
 * search query, depending on the variant.
 */
package app.ui.composables;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.support.SuspendTask;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshAction implements Function0 {
    // 0 launches the background task, anything else clears the search query.
    public final int variant;
    public final ScanViewModel viewModel;

    public RefreshAction(ScanViewModel scanViewModel, int variant) {
        this.variant = variant;
        this.viewModel = scanViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ScanViewModel scanViewModel = this.viewModel;
                // The task runs in viewModelScope, so it is cancelled when the view model is
                // cleared. EmptyCoroutineContext adds nothing to the scope's context, and the
                // default start mode schedules it at once. The SuspendTask gets the view model,
                // null and 11.
                BuildersKt.launch(ViewModelKt.getViewModelScope(scanViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(scanViewModel, null, 11));
                break;
            default:
                // Any variant other than 0 resets the query to an empty string.
                this.viewModel.setSearchQuery("");
                break;
        }
        return Unit.INSTANCE;
    }
}
