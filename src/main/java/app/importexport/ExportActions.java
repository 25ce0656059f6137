/*
 * Zero-argument callbacks for the import/export screen, chosen by mode. Modes 0 and any unknown
 * mode reset the error state, and modes 1 and 2 reset import progress. Mode 3 toggles every export
 * option, mode 4 either asks for a category or opens the export warning, and mode 5 moves from the
 * warning to the password dialog. State changes use compare-and-set loops on the view model's
 * MutableStateFlow, so a concurrent update is retried rather than overwritten.
 */
package app.importexport;

import com.galnemex.mikrotik.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ExportActions implements Function0 {
    public final int mode;
    public final ImportExportViewModel owner;

    public ExportActions(ImportExportViewModel importExportViewModel, int mode) {
        this.mode = mode;
        this.owner = importExportViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.owner.resetErrorState();
                return Unit.INSTANCE;
            case 1:
                this.owner.resetImportProgress();
                return Unit.INSTANCE;
            case 2:
                this.owner.resetImportProgress();
                return Unit.INSTANCE;
            case 3:
                MutableStateFlow mutableStateFlow = this.owner.mutableState;
                // The loop reads the state, builds a copy and calls compareAndSet. If another
                // writer changed the value in between, the set fails and the copy is rebuilt from
                // the newer state.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    UiState uiState = (UiState) value;
                    // Toggle: select everything unless everything is already selected.
                    boolean selectAll = !uiState.getExportOptions().allEnabled();
                    // Mask 65535 sets bits 0 to 15, keeping those fields from uiState, so only
                    // field 16, the export options, is replaced. e.g. with all nine options on,
                    // selectAll is false and all turn off; otherwise all turn on.
                    if (mutableStateFlow.compareAndSet(value, UiStateCopy.copyDefault(uiState, 0, null, false, false, null, null, null, false, null, null, null, false, false, false, false, null, new ExportOptions(selectAll, selectAll, selectAll, selectAll, selectAll, selectAll, selectAll, selectAll, selectAll), 65535))) break;
                }
                return Unit.INSTANCE;
            case 4:
                ImportExportViewModel importExportViewModel = this.owner;
                MutableStateFlow mutableStateFlow2 = importExportViewModel.mutableState;
                if (!((UiState) mutableStateFlow2.getValue()).getExportOptions().anyEnabled()) {
                    while (true) {
                        Object value2 = mutableStateFlow2.getValue();
                        UiState uiState2 = (UiState) value2;
                        // No category chosen: mask 131039 clears only bit 5, so the only change is
                        // the snackbar message, which becomes the select-category string.
                        if (mutableStateFlow2.compareAndSet(value2, UiStateCopy.copyDefault(uiState2, 0, null, false, false, null, importExportViewModel.getContext().getString(R.string.import_export_select_category), null, false, null, null, null, false, false, false, false, null, null, 131039))) break;
                    }
                } else {
                    while (true) {
                        Object value3 = mutableStateFlow2.getValue();
                        UiState uiState3 = (UiState) value3;
                        // Mask 122879 clears only bit 13, so showExportWarning becomes true and
                        // all other fields are kept.
                        if (mutableStateFlow2.compareAndSet(value3, UiStateCopy.copyDefault(uiState3, 0, null, false, false, null, null, null, false, null, null, null, false, false, true, false, null, null, 122879))) break;
                    }
                }
                return Unit.INSTANCE;
            case 5:
                MutableStateFlow mutableStateFlow3 = this.owner.mutableState;
                while (true) {
                    Object value4 = mutableStateFlow3.getValue();
                    UiState uiState4 = (UiState) value4;
                    // Mask 73727 clears bits 13 to 15: the export warning closes, the password dialog opens and its old error is cleared.
                    if (mutableStateFlow3.compareAndSet(value4, UiStateCopy.copyDefault(uiState4, 0, null, false, false, null, null, null, false, null, null, null, false, false, false, true, null, null, 73727))) break;
                }
                return Unit.INSTANCE;
            default:
                this.owner.resetErrorState();
                return Unit.INSTANCE;
        }
    }
}
