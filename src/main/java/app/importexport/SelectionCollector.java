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

    /**
     * Mode 0 stores the size of the received list; other modes store the received router's name,
     * or null when none.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                List disabledBackupKinds = (List) obj;
                MutableStateFlow mutableStateFlow = this.owner.mutableState;
                // Retries the compare-and-set until no concurrent update intervened, so other
                // state fields are never lost.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    UiState uiState = (UiState) value;
                    // Mask 131070 leaves only bit 0 clear, so only the first field takes the new
                    // value.
                    if (mutableStateFlow.compareAndSet(value, UiState.copy$default(uiState, disabledBackupKinds.size(), null, false, false, null, null, null, false, null, null, null, false, false, false, false, null, null, 131070)))
                    {
                        return Unit.INSTANCE;
                    }
                }
            default:
                SavedRouter savedRouter = (SavedRouter) obj;
                MutableStateFlow mutableStateFlow2 = this.owner.mutableState;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    UiState uiState2 = (UiState) value2;
                    // Mask 131069 leaves only bit 1 clear, replacing just the second field.
                    if (mutableStateFlow2.compareAndSet(value2, UiState.copy$default(uiState2, 0, savedRouter != null ? savedRouter.name : null, false, false, null, null, null, false, null, null, null, false, false, false, false, null, null, 131069)))
                    {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
