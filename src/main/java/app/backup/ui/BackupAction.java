package app.backup.ui;

import androidx.lifecycle.ViewModelKt;

import com.galnemex.mikrotik.R;

/**
 * Click handler for the backup screen; kind picks which view model action runs.
 */
public final class BackupAction implements j8.a_2 {
    public final int kind;
    public final BackupViewModel viewModel;

    public BackupAction(final BackupViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(){
        switch (this.kind) {
        case 0:
            viewModel.clearSuccess();
            break;
        case 1:
            viewModel.clearWorking();
            break;
        case 2:
            viewModel.clearFailure();
            break;
        case 3:
            BackupViewModel vm3 = this.viewModel;
            final y8.d1_2 state = vm3.state;
            String selectedFile = ((BackupUiState)state.getValue()).restoreFileName;
            // A blank restore file name only sets a prompt message and starts no restore.
            if (s8.r_2.C0(selectedFile)) {
                Object l$iv;
                // Retry until the "select a file" message is stored atomically.
                while (!state.i(
                        l$iv = state.getValue(),
                        BackupUiState.copy(
                                (BackupUiState)l$iv,
                                false,
                                null,
                                null,
                                null,
                                false,
                                false,
                                false,
                                null,
                                null,
                                null,
                                vm3.context.getString(R.string.backup_select_file),
                                false,
                                null,
                                false,
                                false,
                                0,
                                0,
                                0,
                                false,
                                1047551
                        ))) {
                }
            } else if (!((BackupUiState)state.getValue()).isProcessing) {
                v8.b0.B(
                        ViewModelKt.getViewModelScope(vm3), 
                        null, 
                        new BackupFileCoroutine(vm3, selectedFile, null, 1), 
                        3
                );
            }
            return v7.y.a;
        case 4:
            viewModel.clearWorking();
            break;
        case 5:
            viewModel.clearFailure();
            break;
        case 6:
            viewModel.runBackupCheck();
            break;
        case 7:
            viewModel.runBackupCheck();
            break;
        case 8:
            viewModel.runBackupCheck();
            break;
        case 9:
            viewModel.markCompleted();
            break;
        case 10:
            viewModel.markCompleted();
            break;
        case 11:
            BackupViewModel vmCreate = this.viewModel;
            // The same busy check keeps a second backup task from starting while one runs.
            if (!((BackupUiState)vmCreate.state.getValue()).isProcessing) {
                // The last argument to the copy helper is a bitmask choosing which fields keep
                // their old value; only the message field is replaced.
                v8.b0.B(
                        ViewModelKt.getViewModelScope(vmCreate), 
                        null, 
                        new BackupTaskCoroutine(vmCreate, null, 1), 
                        3
                );
            }
            return v7.y.a;
        case 12:
            BackupViewModel vm = this.viewModel;
            if (!((BackupUiState)vm.state.getValue()).isProcessing) {
                v8.b0.B(
                        ViewModelKt.getViewModelScope(vm), 
                        null, 
                        new BackupTaskCoroutine(vm, null, 0), 
                        3
                );
            }
            return v7.y.a;
        // Unknown kinds fall back to clearing the success state.
        default:
            this.viewModel.clearSuccess();
            break;
        };
        return v7.y.a;
    }
}
