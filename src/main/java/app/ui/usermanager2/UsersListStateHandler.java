package app.ui.usermanager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.network2.User;

/**
 * Single-argument handler; kind 0 selects or clears all users, 1 resets initialized, any other
 * value merges a loaded user list.
 */
public final class UsersListStateHandler implements j8.c_2 {
    public final int kind;
    public final UserManagerViewModel viewModel;

    public UsersListStateHandler(UserManagerViewModel userManagerViewModel, int i) {
        this.kind = i;
        this.viewModel = userManagerViewModel;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0: {
                boolean selectAll = (Boolean) it;
                UserManagerViewModel userManagerViewModel = this.viewModel;
                if (selectAll) {
                    Iterable<User> filteredUsers = userManagerViewModel.getFilteredUsers();
                    ArrayList records = new ArrayList();
                    for (User user : filteredUsers) {
                        String id = user.id;
                        if (id != null) {
                            records.add(id);
                        }
                    }
                    // Only filtered users with non-null ids are selected; the set drops duplicate
                    // ids.
                    Set selectedIds = w7.r_2.u1(records);
                    y8.d1_2 mutableStateFlow = userManagerViewModel.state;
                    Object value;
                    // The second mask 4031 clears one bit of the upper flags, so only
                    // selectedUserIds is replaced.
                    while (!mutableStateFlow.i(value = mutableStateFlow.getValue(), UserManagerState.copy$default((UserManagerState) value, false, null, null, null, null, null, false, null, null, false, null, false, null, null, null, null, false, null, null, null, false, null, null, null, false, null, null, selectedIds, false, false, 0, 0, 0L, -1, 4031))) {
                    }
                } else {
                    userManagerViewModel.clearSelection();
                }
                return v7.y.a;
            }
            case 1:
                // Clearing the flag allows the next initialization pass to run again.
                this.viewModel.initialized = false;
                return v7.y.a;
            default: {
                List users = (List) it;
                y8.d1_2 mutableStateFlow2 = this.viewModel.state;
                Object current;
                UserManagerState uiState;
                List list;
                // Retry until the compare-and-set of the new state succeeds.
                do {
                    Object value2;
                    current = value2 = mutableStateFlow2.getValue();
                    uiState = (UserManagerState) value2;
                    // An empty result yields the shared empty list; otherwise the new users are
                    // combined with the existing ones through w7.r_2.c1.
                    list = users.isEmpty() ? w7.z_2.j : w7.r_2.c1(users, uiState.users);
                } while (!mutableStateFlow2.i(current, UserManagerState.copy$default(uiState, false, w7.k0_2.Q(uiState.loadingSections, "users"), list, null, null, null, false, null, null, false, null, false, null, null, null, null, false, null, null, null, false, null, null, null, false, null, null, null, false, false, 0, 0, 0L, -7, 4095)));
                return v7.y.a;
            }
        }
    }
}
