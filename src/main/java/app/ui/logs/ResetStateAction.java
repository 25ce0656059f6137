/*
 * Runs one of several log-screen actions on a LogsViewModel, chosen by the kind given at
 * construction: flipping the translation flag, refreshing, clearing the search query, or emptying
 * the active topic filters. The two state changes go through compareAndSet loops on the view
 * model's _state flow, so a concurrent writer's update is not overwritten. The other actions hand
 * off to refresh and setQuery.
 */
package app.ui.logs;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0<Unit> {
    /**
     * Selects the action: 0 flips the flag, 1 to 3 refresh, 4 clears the query, and any other
     * value, negative ones included, empties the filters.
     */
    public final int kind;
    public final LogsViewModel viewModel;

    public ResetStateAction(LogsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                {
                    // flip the log translation toggle
                    MutableStateFlow state = this.viewModel._state;
                    Object obj;
                    LogUiState currentState;
                    // Each pass reads the current state and builds a copy that differs only in the
                    // negated useArabic flag. If another writer replaced the state in between,
                    // compareAndSet fails because the stored value is no longer obj, and the loop
                    // retries from the new value.
                    do {
                        Object value;
                        obj = value = state.getValue();
                        currentState = (LogUiState) value;
                    } while (!state.compareAndSet(obj, currentState.copy(currentState.isLoading(), currentState.getLogs(), currentState.getAllTopics(), currentState.getActiveTopicFilters(), currentState.getSearchQuery(), currentState.getFontSize(), !currentState.getUseArabic(), currentState.getError(), currentState.getLiveRefresh(), currentState.getRefreshInterval(), currentState.getLiveRefreshCountdown(), currentState.getApiFailed())));
                    return Unit.INSTANCE;
                }
            case 1:
                // Kinds 1, 2 and 3 do the same thing here.
                this.viewModel.refresh();
                break;
            case 2:
                this.viewModel.refresh();
                break;
            case 3:
                this.viewModel.refresh();
                break;
            case 4:
                // Passes an empty string to setQuery rather than touching the search field in
                // _state directly.
                this.viewModel.setQuery("");
                break;
            default:
                {
                    // reset the fourth state field to an empty collection
                    MutableStateFlow state = this.viewModel._state;
                    Object value;
                    // EmptySet fills the active topic filter slot, and every other field is copied
                    // from the same value that compareAndSet checks against. The empty loop body
                    // retries until the swap succeeds.
                    while (!state.compareAndSet(value = state.getValue(),
                            ((LogUiState) value).copy(((LogUiState) value).isLoading(), ((LogUiState) value).getLogs(), ((LogUiState) value).getAllTopics(), EmptySet.INSTANCE, ((LogUiState) value).getSearchQuery(), ((LogUiState) value).getFontSize(), ((LogUiState) value).getUseArabic(), ((LogUiState) value).getError(), ((LogUiState) value).getLiveRefresh(), ((LogUiState) value).getRefreshInterval(), ((LogUiState) value).getLiveRefreshCountdown(), ((LogUiState) value).getApiFailed()))) {}
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }
}
