/*
 * Zero-argument callback that clears a shared MutableState and then starts a coroutine in the
 * UsersViewModel's viewModelScope, with the int given last to the constructor choosing which job
 * runs. Value 0 launches an ActionCoroutine over the whole MaintenanceBackupFile; any other value
 * launches a DeleteRouterTask that receives only the file's backupId.
 */
package app.ui.usermanager;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import app.network2.MaintenanceBackupFile;
import app.support.ActionCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionCallback implements Function0 {
    public final int $type;
    public final UsersViewModel $device;
    public final MaintenanceBackupFile $viewModel;
    public final MutableState $connectionError$delegate;

    public ActionCallback(UsersViewModel usersViewModel, MaintenanceBackupFile maintenanceBackupFile, MutableState mutableState, int i) {
        this.$type = i;
        this.$device = usersViewModel;
        this.$viewModel = maintenanceBackupFile;
        this.$connectionError$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$type) {
            case 0: {
                // The state is reset before the launch, so it is already null while the coroutine
                // is queued; the job is tied to viewModelScope and is cancelled with that scope.
                this.$connectionError$delegate.setValue(null);
                UsersViewModel usersViewModel = this.$device;
                BuildersKt.launch(ViewModelKt.getViewModelScope(usersViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionCoroutine(usersViewModel, this.$viewModel, null, 17));
                return Unit.INSTANCE;
            }
            default: {
                this.$connectionError$delegate.setValue(null);
                UsersViewModel usersViewModel = this.$device;
                String str = this.$viewModel.backupId;
                // With a null backupId the state is still cleared, but no coroutine is launched
                // and the call simply returns Unit.
                if (str != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(usersViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteRouterTask(usersViewModel, str, null, 3));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
