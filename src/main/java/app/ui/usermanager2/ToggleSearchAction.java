/*
 * Handles the search open and close buttons for the users list. Kind 0 flips the search-expanded
 * flag and clears the users search whenever the flip closes the field; any other kind clears the
 * search and forces the field closed, whatever its state was.
 */
package app.ui.usermanager2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleSearchAction implements Function0 {
    public final int kind;
    public final MutableState searchExpanded;
    public final UserManagerViewModel viewModel;

    public ToggleSearchAction(UserManagerViewModel userManagerViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = userManagerViewModel;
        this.searchExpanded = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState searchExpanded = this.searchExpanded;
                // The new value is written first and then read back, so the check below sees the
                // state after the flip.
                searchExpanded.setValue(!(Boolean) searchExpanded.getValue());
                // Closing the search field also clears the query.
                if (!(Boolean) searchExpanded.getValue()) {
                    this.viewModel.setUsersSearch("");
                }
                return Unit.INSTANCE;
            }
            default:
                this.viewModel.setUsersSearch("");
                this.searchExpanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
