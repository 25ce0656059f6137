/*
 * Turns a no-argument callback into one call on AutoBackupViewModel, chosen by the kind fixed at
 * construction. Several kinds share a call. Kind 0 and any unlisted kind call clearSuccess. Kinds
 * 1 and 4 call clearWorking, and 2 and 5 call clearFailure. Kinds 6 to 8 call runBackupCheck, and
 * 9 and 10 call markCompleted. Kind 3 calls restoreBackup, 11 calls exportConfig and 12 calls
 * createBackup. Every path returns Unit.INSTANCE.
 */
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

public final class BackupAction implements Function0 {
    /**
     * Read on every invoke rather than once, so the same object always repeats the same view-model
     * call; values outside 0 to 12 reach the default branch.
     */
    public final int kind;
    public final AutoBackupViewModel viewModel;

    public BackupAction(final AutoBackupViewModel viewModel, final int kind) {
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
            // A blank restore file name only sets a prompt message and starts no restore; a
            // restore already running is not started twice.
            this.viewModel.restoreBackup();
            // Returning here gives the same Unit result as the break paths, which reach the shared
            // return below.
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
            this.viewModel.exportConfig();
            return Unit.INSTANCE;
        case 12:
            this.viewModel.createBackup();
            return Unit.INSTANCE;
        default:
            this.viewModel.clearSuccess();
            break;
        };
        return Unit.INSTANCE;
    }
}
