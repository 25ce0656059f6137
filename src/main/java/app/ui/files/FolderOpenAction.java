/*
 * Click handler tied to one file entry. Kind 0 opens that entry as a folder by extending the
 * current path and pushing the old path onto the stack. Any other kind asks the view model to
 * confirm deleting the entry. The folder case writes the view model's state flow directly with a
 * compare-and-set loop.
 */
package app.ui.files;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.network2.MikroTikFile;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FolderOpenAction implements Function0 {
    public final int kind;
    public final FilesViewModel viewModel;
    /**
     * The file entry this handler acts on. Its file name becomes the next path segment when the
     * entry is opened.
     */
    public final MikroTikFile segment;

    public FolderOpenAction(FilesViewModel filesViewModel, MikroTikFile mikroTikFile, int kind) {
        this.kind = kind;
        this.viewModel = filesViewModel;
        this.segment = mikroTikFile;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String fileName = this.segment.getFileName();
                FilesViewModel filesViewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = filesViewModel._uiState;
                String currentPath = ((UiState) mutableStateFlow.getValue()).getCurrentPath();
                // At the root the new path is just the file name; otherwise it is joined with a
                // slash. For example, opening pub from flash gives flash/pub and pushes flash onto
                // the stack.
                String concat = currentPath.length() != 0
                        ? currentPath + "/" + fileName
                        : fileName;
                // Enter the folder: remember the current path on the stack and clear the search query.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    UiState uiState = (UiState) value;
                    // All other fields are passed through unchanged. Appending the old path lets
                    // the back handler restore it by popping the last entry.
                    if (mutableStateFlow.compareAndSet(value, uiState.copy(uiState.getAllFiles(), uiState.isLoading(), uiState.getError(), uiState.getToastMessage(), uiState.getToastType(), "", uiState.getSortMode(), uiState.getSortAscending(), uiState.getFilterMode(), uiState.getShowCharts(), uiState.getAutoRefresh(), concat, CollectionsKt.plus(uiState.getPathStack(), currentPath), uiState.getTransferringFile(), uiState.getShowNewFolderDialog(), uiState.getNewFolderName(), uiState.getConfirmDeleteFile(), uiState.getSessionExpired()))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 behave the same: both mark this entry for the delete confirmation.
                this.viewModel.setConfirmDeleteFile(this.segment);
                return Unit.INSTANCE;
            default:
                this.viewModel.setConfirmDeleteFile(this.segment);
                return Unit.INSTANCE;
        }
    }
}
