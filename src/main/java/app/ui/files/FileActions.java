/*
 * Click handler that dispatches on a fixed kind code to one action of the files view model:
 * dismiss the error, dismiss the transfer, refresh, clear the search query, or create a folder.
 * Several codes share an action, and any code outside 0 to 7 falls through to the transfer
 * dismissal. Only the folder case reads shared UI state, updates it, and starts background work in
 * the view model's coroutine scope.
 */
package app.ui.files;

import kotlin.jvm.functions.Function0;
import app.dashboard.BulkActionCoroutine;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FileActions implements Function0 {
    /**
     * Chosen by the caller at construction and never changed. It selects the branch taken on every
     * invoke.
     */
    public final int kind;
    public final FilesViewModel viewModel;

    public FileActions(FilesViewModel filesViewModel, int kind) {
        this.kind = kind;
        this.viewModel = filesViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.clearError();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.clearTransfer();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            case 3:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            case 4:
                this.viewModel.setSearchQuery("");
                return Unit.INSTANCE;
            case 5:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            case 6:
                this.viewModel.clearError();
                return Unit.INSTANCE;
            case 7:
                FilesViewModel filesViewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = filesViewModel.uiState;
                // Surrounding whitespace is removed before use, so a typed name of " logs "
                // becomes logs. A name made only of spaces counts as blank, and the click then
                // does nothing.
                String trim = StringsKt.trim(((UiState) mutableStateFlow.getValue()).getNewFolderName()).toString();
                if (StringsKt.isBlank(trim)) {
                    return Unit.INSTANCE;
                }
                String currentPath = ((UiState) mutableStateFlow.getValue()).getCurrentPath();
                // Builds the full folder path. At the root, where the current path is empty, it is
                // just the name; with current path disk1 and name logs it becomes disk1/logs.
                String folderPath = currentPath.length() == 0 ? trim
                        : currentPath + "/" + trim;
                // Compare-and-set retry loop: it rereads the state and tries again until no other
                // writer changed the flow between the read and the write, so concurrent updates
                // are not lost.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    UiState uiState = (UiState) value;
                    if (mutableStateFlow.compareAndSet(value, UiState.copy$default(uiState, null, false, null, null, null, null, null, false, null, false, false, null, null, null, false, null, null, false, 245759))) {
                        break;
                    }
                }
                // The state update happens before the folder job starts. The job runs in the view
                // model scope, so it is cancelled with the view model, and it receives both the
                // full path and the bare trimmed name.
                BuildersKt.launch(ViewModelKt.getViewModelScope(filesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BulkActionCoroutine(filesViewModel, folderPath, trim, null, 13));
                return Unit.INSTANCE;
            default:
                this.viewModel.clearTransfer();
                return Unit.INSTANCE;
        }
    }
}
