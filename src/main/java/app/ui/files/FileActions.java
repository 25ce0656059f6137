package app.ui.files;

import composelambda.NodeFactory;
import app.dashboard.BulkActionCoroutine;
import strings.StringUtils;
import v8.CoroutineLauncher;

/**
 * Kind selects one view-model action; several kinds map to the same call so different buttons can
 * share this class.
 */
public final class FileActions implements NodeFactory {
    public final int kind;
    public final FilesViewModel viewModel;

    public FileActions(FilesViewModel filesViewModel, int kind) {
        this.kind = kind;
        this.viewModel = filesViewModel;
    }

    @Override // composelambda.NodeFactory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.clearError();
                return v7.y.a;
            case 1:
                this.viewModel.clearTransfer();
                return v7.y.a;
            case 2:
                this.viewModel.refresh();
                return v7.y.a;
            case 3:
                this.viewModel.refresh();
                return v7.y.a;
            case 4:
                this.viewModel.setSearchQuery("");
                return v7.y.a;
            case 5:
                this.viewModel.refresh();
                return v7.y.a;
            case 6:
                this.viewModel.clearError();
                return v7.y.a;
            case 7:
                FilesViewModel filesViewModel = this.viewModel;
                y8.d1_2 mutableStateFlow = filesViewModel.uiState;
                String trim = StringUtils.trim(((UiState) mutableStateFlow.getValue()).newFolderName).toString();
                // A name that is blank after trimming does nothing: no state change and no
                // request.
                if (StringUtils.isBlank(trim)) {
                    return v7.y.a;
                }
                String currentPath = ((UiState) mutableStateFlow.getValue()).currentPath;
                // "cfg" under "flash" gives "flash/cfg"; under the root it stays "cfg".
                String folderPath = currentPath.length() == 0 ? trim
                        : androidx.compose.foundation.text.input.internal.selection.a_2.q(currentPath, "/", trim);
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    UiState uiState = (UiState) value;
                    // Mask 245759 keeps every field except the ones this copy resets, applied with
                    // the same retry as other state updates.
                    if (mutableStateFlow.i(value, UiState.copy$default(uiState, null, false, null, null, null, null, null, false, null, false, false, null, null, null, false, null, null, false, 245759))) {
                        break;
                    }
                }
                // The folder is created asynchronously in the view-model scope after the state
                // update, so the dialog state changes before the request completes.
                CoroutineLauncher.launch(androidx.lifecycle.u0_2.g(filesViewModel), null, new BulkActionCoroutine(filesViewModel, folderPath, trim, null, 13), 3);
                return v7.y.a;
            default:
                this.viewModel.clearTransfer();
                return v7.y.a;
        }
    }
}
