package app.backup.ui;

import androidx.lifecycle.ViewModelKt;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Click handler for the backup screen; kind picks which view model action runs.
 */
public final class BackupAction implements Function0 {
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
            final MutableStateFlow state = vm3.state;
            String selectedFile = ((BackupUiState)state.getValue()).restoreFileName;
            // A blank restore file name only sets a prompt message and starts no restore.
            if (StringsKt.isBlank(selectedFile)) {
                Object l$iv;
                // Retry until the "select a file" message is stored atomically.
                while (!state.compareAndSet(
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
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(vm3), 
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, 
                        new BackupFileCoroutine(vm3, selectedFile, null, 1));
            }
            return Unit.INSTANCE;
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
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(vmCreate), 
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, 
                        new BackupTaskCoroutine(vmCreate, null, 1));
            }
            return Unit.INSTANCE;
        case 12:
            BackupViewModel vm = this.viewModel;
            if (!((BackupUiState)vm.state.getValue()).isProcessing) {
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(vm), 
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, 
                        new BackupTaskCoroutine(vm, null, 0));
            }
            return Unit.INSTANCE;
        // Unknown kinds fall back to clearing the success state.
        default:
            this.viewModel.clearSuccess();
            break;
        };
        return Unit.INSTANCE;
    }
}
