/*
 * Click actions for the user manager tabs, chosen by variant. Variants 0 to 2 read the current
 * page and report it to the view model through onTabSelected with true. Any other variant resets
 * the form that belongs to the current page in the view model's uiState flow. The page is read
 * when the action runs, so the action follows the latest page.
 */
package app.ui.usermanager2;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SelectionUpdateAction implements Function0 {
    public final int variant;
    public final UserManagerViewModel viewModel;
    public final MutableIntState pageState;

    public SelectionUpdateAction(UserManagerViewModel userManagerViewModel, MutableIntState mutableIntState, int variant) {
        this.variant = variant;
        this.viewModel = userManagerViewModel;
        this.pageState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        // Variants 0, 1 and 2 behave the same.
        switch (this.variant) {
            case 0: {
                int intValue = this.pageState.getIntValue();
                this.viewModel.onTabSelected(intValue, true);
                break;
            }
            case 1: {
                int intValue = this.pageState.getIntValue();
                this.viewModel.onTabSelected(intValue, true);
                break;
            }
            case 2: {
                int intValue = this.pageState.getIntValue();
                this.viewModel.onTabSelected(intValue, true);
                break;
            }
            default: {
                // Replaces the form of the selected tab with a blank one.
                int intValue = this.pageState.getIntValue();
                UserManagerViewModel viewModel = this.viewModel;
                // Page to form: 0 resets the user form, 1 the profile form and 2 the limitation
                // form; any other page leaves the state untouched. For example, on page 1 the
                // profile form becomes a new ProfileForm with empty strings, and copy keeps the
                // rest of the state.
                if (intValue != 0) {
                    if (intValue != 1) {
                        if (intValue == 2) {
                            // Each copy is built from the value read in the same loop pass, so a
                            // retry rebuilds from the newer state instead of overwriting it with a
                            // stale one.
                            MutableStateFlow state = viewModel.uiState;
                            Object value;
                            // Retried until no concurrent update intervenes.
                            while (!state.compareAndSet(value = state.getValue(),
                                    UserManagerState.copy((UserManagerState) value, false, null, null, null, null, null, false, null, null,
                                    false, null, false, null, null, null, null, false, null, null,
                                    new LimitationForm(null, "", "", "", "", "", ""), false, null, null, null, false, null,
                                    null, null, false, false, 0, 0, 0L, -524289, 4095))) {}
                        }
                    } else {
                        // Profile branch: same swap as the other branches, with only the form
                        // differing.
                        MutableStateFlow state = viewModel.uiState;
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                UserManagerState.copy((UserManagerState) value, false, null, null, null, null, null, false, null, null, false,
                                null, false, null, null, null, new ProfileForm(null, "", "", "", ""), false, null, null,
                                null, false, null, null, null, false, null, null, null, false, false, 0, 0, 0L,
                                -32769, 4095))) {}
                    }
                } else {
                    // The fresh user form is not blank throughout: one of its fields is preset
                    // rather than empty.
                    MutableStateFlow state = viewModel.uiState;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            UserManagerState.copy((UserManagerState) value, false, null, null, null, null, null, false, null, null, false,
                            new UserForm(null, "", "", "", "1", "", false), false, null, null, null, null, false, null,
                            null, null, false, null, null, null, false, null, null, null, false, false, 0, 0, 0L,
                            -1025, 4095))) {}
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
