package app.ui.logs;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several view-model actions on the logs screen, picked by kind; any kind above 4
 * falls through to the default branch.
 */
public final class ResetStateAction implements Function0 {
    public final int kind;
    public final LogsViewModel viewModel;

    public ResetStateAction(LogsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // flip the filter panel visibility
                    MutableStateFlow state = this.viewModel.state;
                    Object obj;
                    LogUiState currentState;
                    // Compare-and-set retry loop: if another writer changes the state between the
                    // read and the write, the copy is rebuilt from the fresh value, so no
                    // concurrent update is lost.
                    do {
                        Object value;
                        obj = value = state.getValue();
                        currentState = (LogUiState) value;
                    } while (!state.compareAndSet(obj, LogUiState.copy$default(currentState, false, null, null, null, null, 0, !currentState.showFilters, null, false, 0, 0, false, 4031)));
                    return Unit.INSTANCE;
                }
            // Kinds 1, 2 and 3 all reload the logs.
            case 1:
                this.viewModel.loadLogs();
                break;
            case 2:
                this.viewModel.loadLogs();
                break;
            case 3:
                this.viewModel.loadLogs();
                break;
            case 4:
                this.viewModel.setQuery("");
                break;
            default:
                {
                    // reset the fourth state field to an empty collection
                    MutableStateFlow state = this.viewModel.state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            LogUiState.copy$default((LogUiState) value, false, null, null, EmptySet.INSTANCE, null, 0, false, null, false, 0, 0, false, 4087))) {}
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }
}
