/*
 * Runs one action on a UserManagerProfile captured with a UsersViewModel when invoked as a click
 * handler. Kinds 0 and 2 write the profile into the view model's UiState through a compare-and-set
 * loop, each at a different argument position of UiState.copy. Kind 1 and every other kind start a
 * detail load for it through startDetailLoad$default with different final arguments.
 */
package app.ui.usermanager;

import app.network2.UserManagerProfile;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UserManagerAction implements Function0 {
	public final int kind;
	public final UsersViewModel viewModel;
    public final UserManagerProfile item;

    public UserManagerAction(UsersViewModel usersViewModel, UserManagerProfile userManagerProfile, int i) {
        this.kind = i;
        this.viewModel = usersViewModel;
        this.item = userManagerProfile;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                UsersViewModel viewModel = this.viewModel;
                // getClass() throws NullPointerException on a null view model before the state is
                // touched.
                viewModel.getClass();
                UserManagerProfile item = this.item;
                MutableStateFlow mutableStateFlow = viewModel.state;
                Object value;
                UiState copy;
                // Retry until the updated state is stored without a concurrent change in between
                do {
                    value = mutableStateFlow.getValue();
                    // The profile is the 24th argument after the state; the copy is rebuilt from
                    // the freshly read value on each retry, so it starts from whatever another
                    // update stored.
                    copy = UiState.copy((UiState) value, false, null, null, null, null, false, false, null, null, null, null,
                            false, null, null, false, false, 0, 0, false, 0, 0, null, null, item, null, false, null, false,
                            false, null, null, null, false, null, false, false, null, null, null, null, null, null,
                            false, null, null, null, false, null, null, null, null, null, false, false, false, null,
                            null, false, false, null, null, null, false, 0L, -16777217, -1, 255);
                } while (!mutableStateFlow.compareAndSet(value, copy));
                return Unit.INSTANCE;
            }
            case 1: {
                UsersViewModel viewModel2 = this.viewModel;
                viewModel2.getClass();
                UserManagerProfile item2 = this.item;
                // Starts a detail load for the profile; only the final 14 differs from the default
                // case, which passes 6.
                UsersViewModel.startDetailLoad$default(viewModel2, item2, null, 14);
                return Unit.INSTANCE;
            }
            case 2: {
                UsersViewModel viewModel3 = this.viewModel;
                viewModel3.getClass();
                UserManagerProfile item3 = this.item;
                MutableStateFlow mutableStateFlow2 = viewModel3.state;
                Object value2;
                UiState copy2;
                // Retry until the updated state is stored without a concurrent change in between
                do {
                    value2 = mutableStateFlow2.getValue();
                    // Same loop as case 0, but the profile is the 30th argument after the state,
                    // so it goes to a different position of UiState.copy than in case 0.
                    copy2 = UiState.copy((UiState) value2, false, null, null, null, null, false, false, null, null, null, null,
                            false, null, null, false, false, 0, 0, false, 0, 0, null, null, null, null, false, null,
                            false, false, item3, null, null, false, null, false, false, null, null, null, null, null, null,
                            false, null, null, null, false, null, null, null, null, null, false, false, false, null,
                            null, false, false, null, null, null, false, 0L, -1073741825, -1, 255);
                } while (!mutableStateFlow2.compareAndSet(value2, copy2));
                return Unit.INSTANCE;
            }
            default: {
                UsersViewModel viewModel4 = this.viewModel;
                viewModel4.getClass();
                UserManagerProfile item4 = this.item;
                // Every kind other than 0, 1 and 2 ends here, loading details with 6 as the final
                // argument.
                UsersViewModel.startDetailLoad$default(viewModel4, item4, null, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
