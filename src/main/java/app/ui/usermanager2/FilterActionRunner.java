/*
 * Runs one of six user-list actions on the view model when invoked, chosen by the kind fixed at
 * construction. Kinds 0 to 2 set the ALL, ACTIVE or DISABLED filter, kind 3 reverses the sort
 * direction, kind 4 empties the search query, and any other kind sets a state flag, but only when
 * at least one user is selected. Kind 3 and the last kind write the view model's state flow
 * directly through compare-and-set loops, while the others go through view model setters.
 */
package app.ui.usermanager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FilterActionRunner implements Function0 {
    public final int kind;
    public final UserManagerViewModel viewModel;

    public FilterActionRunner(UserManagerViewModel userManagerViewModel, int i) {
        this.kind = i;
        this.viewModel = userManagerViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.setFilter(UserFilter.ALL);
                break;
            case 1:
                this.viewModel.setFilter(UserFilter.ACTIVE);
                break;
            case 2:
                this.viewModel.setFilter(UserFilter.DISABLED);
                break;
            case 3: {
                MutableStateFlow state = this.viewModel.state;
                Object current;
                UserManagerState uiState;
                // Flip the sort order; retried until the compare-and-set succeeds.
                do {
                    Object value;
                    // A fresh snapshot is read on each attempt, so a change made by another writer
                    // between this read and the write is not overwritten.
                    current = value = state.getValue();
                    // Mask -513 clears only bit 9, so only the tenth argument, the negated
                    // sortDescending, replaces its field; every set bit keeps the current value,
                    // and 4095 keeps every field the second mask covers.
                    uiState = (UserManagerState) value;
                } while (!state.compareAndSet(current, UserManagerState.copy$default(uiState, false, null, null, null, null, null, false, null, null, !uiState.sortDescending, null, false, null, null, null, null, false, null, null, null, false, null, null, null, false, null, null, null, false, false, 0, 0, 0L, -513, 4095)));
                return Unit.INSTANCE;
            }
            case 4:
                this.viewModel.setSearchQuery("");
                break;
            default: {
                MutableStateFlow state = this.viewModel.state;
                // When nothing is selected this action leaves the state untouched.
                if (!((UserManagerState) state.getValue()).selectedUserIds.isEmpty()) {
                    Object value;
                    // Mask -268435457 in the first word sets only the flag at bit 28 to true.
                    while (!state.compareAndSet(value = state.getValue(), UserManagerState.copy$default((UserManagerState) value, false, null, null, null, null, null, false, null, null, false, null, false, null, null, null, null, false, null, null, null, false, null, null, null, false, null, null, null, true, false, 0, 0, 0L, -268435457, 4095))) {
                    }
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
