package app.ui.logs;

import y8.d1_2;

/**
 * Runs one of several view-model actions on the logs screen, picked by kind; any kind above 4
 * falls through to the default branch.
 */
public final class ResetStateAction implements j8.a_2 {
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
                    d1_2 state = this.viewModel.state;
                    Object obj;
                    LogUiState currentState;
                    // Compare-and-set retry loop: if another writer changes the state between the
                    // read and the write, the copy is rebuilt from the fresh value, so no
                    // concurrent update is lost.
                    do {
                        Object value;
                        obj = value = state.getValue();
                        currentState = (LogUiState) value;
                    } while (!state.i(obj, LogUiState.copy$default(currentState, false, null, null, null, null, 0, !currentState.showFilters, null, false, 0, 0, false, 4031)));
                    return v7.y.a;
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
                    d1_2 state = this.viewModel.state;
                    Object value;
                    while (!state.i(value = state.getValue(),
                            LogUiState.copy$default((LogUiState) value, false, null, null, w7.b0.j, null, 0, false, null, false, 0, 0, false, 4087))) {}
                    return v7.y.a;
                }
        }
        return v7.y.a;
    }
}
