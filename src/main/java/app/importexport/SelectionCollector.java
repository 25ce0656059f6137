/*
 * Flow collector that copies values from two streams into the import/export UiState, chosen by
 * mode. Mode 0 receives a list and stores its size as savedRouterCount; any other mode receives a
 * SavedRouter, which may be null, and stores its label. Each emission updates the view model's
 * MutableStateFlow through a compare-and-set loop and returns Unit without suspending.
 */
package app.importexport;

import app.settings2.SavedRouter;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;

public final class SelectionCollector implements FlowCollector {
    public final int mode;
    public final ImportExportViewModel owner;

    public SelectionCollector(ImportExportViewModel importExportViewModel, int mode) {
        this.mode = mode;
        this.owner = importExportViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any mode other than 0 takes the router branch and casts the emitted value to
        // SavedRouter.
        switch (this.mode) {
            case 0:
                List disabledBackupKinds = (List) obj;
                MutableStateFlow mutableStateFlow = this.owner.mutableState;
                // If another writer changes the state between getValue and compareAndSet, the set
                // fails and the copy is rebuilt from the fresh value, so no concurrent change is
                // lost; e.g. an empty list stores a count of 0.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    UiState uiState = (UiState) value;
                    // Only the first field takes the new value; the others are copied.
                    if (mutableStateFlow.compareAndSet(value, uiState.copy(disabledBackupKinds.size(), uiState.getActiveRouterLabel(), uiState.isExporting(), uiState.isImporting(), uiState.getExportShareUri(), uiState.getSnackbarMessage(), uiState.getImportPreview(), uiState.getShowImportConfirm(), uiState.getPendingImportUri(), uiState.getPendingImportJson(), uiState.getPendingEncryptedImport(), uiState.getImportWasEncrypted(), uiState.getShowImportPasswordDialog(), uiState.getShowExportWarning(), uiState.getShowExportPasswordDialog(), uiState.getBackupPasswordError(), uiState.getExportOptions())))
                    {
                        return Unit.INSTANCE;
                    }
                }
            default:
                // A null router sets the label to null rather than keeping the previous one.
                SavedRouter savedRouter = (SavedRouter) obj;
                MutableStateFlow mutableStateFlow2 = this.owner.mutableState;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    UiState uiState2 = (UiState) value2;
                    // Only the second field (the active router's label) is replaced.
                    if (mutableStateFlow2.compareAndSet(value2, uiState2.copy(uiState2.getSavedRouterCount(), savedRouter != null ? savedRouter.getLabel() : null, uiState2.isExporting(), uiState2.isImporting(), uiState2.getExportShareUri(), uiState2.getSnackbarMessage(), uiState2.getImportPreview(), uiState2.getShowImportConfirm(), uiState2.getPendingImportUri(), uiState2.getPendingImportJson(), uiState2.getPendingEncryptedImport(), uiState2.getImportWasEncrypted(), uiState2.getShowImportPasswordDialog(), uiState2.getShowExportWarning(), uiState2.getShowExportPasswordDialog(), uiState2.getBackupPasswordError(), uiState2.getExportOptions())))
                    {
                        // Returning inside the loop ends the emission only after a successful set.
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
