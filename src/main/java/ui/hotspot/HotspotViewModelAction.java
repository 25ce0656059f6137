/*
 * Click handler that forwards to one action on the hosts view model, picked by the variant set at
 * construction. Variant 0 and any value above 4 clear the search, variants 1 and 2 refresh, and
 * variant 3 sets the query to an empty string. Variant 4 saves the comment being edited.
 */
package ui.hotspot;

import app.dashboard.ConfigBlock;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HotspotViewModelAction implements Function0 {

    public final int variant;

    public final HostsViewModel viewModel;

    public HotspotViewModelAction(HostsViewModel hostsViewModel, int i) {
        this.variant = i;
        this.viewModel = hostsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.clearSearch();
                break;
            case 1:
                this.viewModel.refresh();
                break;
            case 2:
                this.viewModel.refresh();
                break;
            case 3:
                this.viewModel.setSearchQuery("");
                break;
            case 4:
                HostsViewModel hostsViewModel = this.viewModel;
                // Reads the state flow's value at click time, not a value captured when the
                // handler was built.
                kotlinx.coroutines.flow.StateFlow uiState = hostsViewModel.getReadOnlyState();
                String hostId = ((HostsUiState) uiState.getValue()).getEditingCommentHostId();
                // saveComment runs only while a comment edit is open, meaning the editing host id
                // is non-null; with no edit open, the click does nothing.
                if (hostId != null) {
                    String text = ((HostsUiState) uiState.getValue()).getEditingCommentText();
                    hostsViewModel.saveComment();
                    break;
                }
                break;
            default:
                this.viewModel.clearSearch();
                break;
        }
        return Unit.INSTANCE;
    }
}
