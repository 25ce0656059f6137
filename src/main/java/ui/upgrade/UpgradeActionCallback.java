/*
 * Runs one of the upgrade screen's button actions against a shared UpgradeViewModel, picked by the
 * $r8$classId given at construction. Some branches replace the view model's mutableState with a
 * copy built by UiStateCopy.copyDefault. They use a read, copy and compareAndSet loop, so an
 * update made by another thread in the meantime makes the loop retry instead of being overwritten.
 * Other branches launch an UpgradeStepCoroutine or a SuspendTask in the view model's scope, or
 * call startUpgrade or restartUpgrade. Branches 1, 6 and 12 first read the current state and then
 * choose between recording a message or phase and starting work. Every branch returns
 * Unit.INSTANCE.
 */
package ui.upgrade;

import com.galnemex.mikrotik.R;

import androidx.lifecycle.ViewModelKt;
import app.support.SuspendTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UpgradeActionCallback implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 12 each have a case, and any other value falls to
     * default, which calls restartUpgrade.
     */
    public final int $r8$classId;
    public final UpgradeViewModel viewModel;

    public UpgradeActionCallback(UpgradeViewModel upgradeViewModel, int classId) {
        this.$r8$classId = classId;
        this.viewModel = upgradeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0: {
                MutableStateFlow mutableStateFlow = this.viewModel.mutableState;
                Object current;
                Object updated;
                // The copy is rebuilt from whatever value is current on each pass. A value changed
                // by another writer between getValue and compareAndSet makes compareAndSet fail,
                // and the loop runs again on the newer state.
                do {
                    current = mutableStateFlow.getValue();
                    // The only difference from case 8 is the boolean in the same position, false
                    // here and true there, so the two cases write opposite values to the same
                    // field.
                    updated = UiStateCopy.copyDefault((UiState) current, null, null, false, null, null, 0.0f, null, null, null, null, null, null, null, null, null, null, false, 0L, 0L, null, 0.0f, null, false, null, null, false, -536870913, 3);
                } while (!mutableStateFlow.compareAndSet(current, updated));
                return Unit.INSTANCE;
            }
            case 1: {
                UpgradeViewModel viewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = viewModel.mutableState;
                // Uses the trimmed custom version when useCustomVersion is on, otherwise the
                // selected version. For example, a custom value of "  7.15 " becomes "7.15", and a
                // custom value of only spaces trims to an empty string.
                String version = ((UiState) mutableStateFlow.getValue()).getUseCustomVersion() ? StringsKt.trim(((UiState) mutableStateFlow.getValue()).getCustomVersion()).toString() : ((UiState) mutableStateFlow.getValue()).getSelectedVersion();
                // A blank result, whether empty or only whitespace, stores the
                // upgrade_select_version_first message in the state and launches nothing.
                if (StringsKt.isBlank(version)) {
                    Object current;
                    do {
                        current = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(current, UiStateCopy.copyDefault((UiState) current, null, null, false, null, null, 0.0f, null, null, null, null, null, null, null, null, null, null, false, 0L, 0L, null, 0.0f, null, false, null, viewModel.context.getString(R.string.upgrade_select_version_first), false, Integer.MAX_VALUE, 3)));
                } else {
                    // The task runs in the view model's scope, so it is cancelled when that scope
                    // ends. It receives the version exactly as chosen above.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(viewModel, version, null, 15));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                UpgradeViewModel viewModel = this.viewModel;
                // getClass throws NullPointerException if viewModel is null, before any coroutine
                // is launched.
                viewModel.getClass();
                // Launches step selector 1, the same one case 12 launches when backups are already
                // downloaded. Cases 4 and 7 launch selectors 0 and 2, and case 6 launches selector
                // 3.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpgradeStepCoroutine(viewModel, null, 1));
                return Unit.INSTANCE;
            }
            case 3:
                // Cases 3, 5 and 9 and the default branch all call restartUpgrade, while cases 10
                // and 11 call startUpgrade.
                this.viewModel.restartUpgrade();
                return Unit.INSTANCE;
            case 4: {
                UpgradeViewModel viewModel = this.viewModel;
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpgradeStepCoroutine(viewModel, null, 0));
                return Unit.INSTANCE;
            }
            case 5:
                this.viewModel.restartUpgrade();
                return Unit.INSTANCE;
            case 6: {
                UpgradeViewModel viewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = viewModel.mutableState;
                // With no backup folder, the upgrade_err_no_folder message is written to the state
                // and step 3 does not start.
                if (((UiState) mutableStateFlow.getValue()).getBackupFolderUri() == null) {
                    Object current;
                    do {
                        current = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(current, UiStateCopy.copyDefault((UiState) current, null, null, false, null, null, 0.0f, null, null, null, null, null, null, null, null, null, null, false, 0L, 0L, null, 0.0f, null, false, null, viewModel.context.getString(R.string.upgrade_err_no_folder), false, Integer.MAX_VALUE, 3)));
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpgradeStepCoroutine(viewModel, null, 3));
                }
                return Unit.INSTANCE;
            }
            case 7: {
                UpgradeViewModel viewModel = this.viewModel;
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpgradeStepCoroutine(viewModel, null, 2));
                return Unit.INSTANCE;
            }
            case 8: {
                MutableStateFlow mutableStateFlow = this.viewModel.mutableState;
                Object current;
                Object updated;
                do {
                    current = mutableStateFlow.getValue();
                    updated = UiStateCopy.copyDefault((UiState) current, null, null, false, null, null, 0.0f, null, null, null, null, null, null, null, null, null, null, false, 0L, 0L, null, 0.0f, null, true, null, null, false, -536870913, 3);
                } while (!mutableStateFlow.compareAndSet(current, updated));
                return Unit.INSTANCE;
            }
            case 9:
                this.viewModel.restartUpgrade();
                return Unit.INSTANCE;
            case 10:
                this.viewModel.startUpgrade();
                return Unit.INSTANCE;
            case 11:
                this.viewModel.startUpgrade();
                return Unit.INSTANCE;
            case 12: {
                UpgradeViewModel viewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = viewModel.mutableState;
                UiState uiState = (UiState) mutableStateFlow.getValue();
                // Resumes from the furthest point the state shows. If firmware is downloaded, the
                // phase becomes PHASE2_FIRMWARE_READY. Otherwise, if backups are downloaded, step
                // 1 launches. Otherwise, if system info is known, the phase becomes READY.
                // Otherwise startUpgrade runs. The checks read one snapshot, uiState, but the
                // writes re-read the current value inside their loops.
                if (uiState.getFirmwareDownloaded()) {
                    Object current;
                    do {
                        current = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(current, UiStateCopy.copyDefault((UiState) current, UpgradePhase.PHASE2_FIRMWARE_READY, null, false, null, null, 0.0f, null, null, null, null, null, null, null, null, null, null, false, 0L, 0L, null, 0.0f, null, false, null, null, false, -1073741826, 3)));
                    // Returns early so that a firmware-ready state never also falls into the
                    // backup or system-info checks.
                    return Unit.INSTANCE;
                }
                if (uiState.getBackupsDownloaded()) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpgradeStepCoroutine(viewModel, null, 1));
                } else if (uiState.getSystemInfo() != null) {
                    Object current;
                    do {
                        current = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(current, UiStateCopy.copyDefault((UiState) current, UpgradePhase.READY, null, false, null, null, 0.0f, null, null, null, null, null, null, null, null, null, null, false, 0L, 0L, null, 0.0f, null, false, null, null, false, -1073741826, 3)));
                } else {
                    viewModel.startUpgrade();
                }
                return Unit.INSTANCE;
            }
            default:
                this.viewModel.restartUpgrade();
                return Unit.INSTANCE;
        }
    }
}
