/*
 * Turns single-argument callbacks into user manager view model updates. Selection and loaded-list
 * results are written into the view model's state flow through compare-and-set loops, each
 * rebuilding the state from a fresh snapshot and replacing only the fields its mask clears. Kind 1
 * instead writes the view model's initialized field directly and leaves the state flow alone.
 */
package app.ui.usermanager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.network2.User;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Single-argument handler; kind 0 selects or clears all users, 1 resets initialized, any other
 * value stores a loaded user list.
 */
public final class UsersListStateHandler implements Function1 {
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
                // The argument must be a Boolean; any other type fails the cast.
                boolean selectAll = (Boolean) it;
                UserManagerViewModel userManagerViewModel = this.viewModel;
                if (selectAll) {
                    // Only users that pass the current filter are selected, not every loaded user.
                    Iterable<User> filteredUsers = userManagerViewModel.getFilteredUsers();
                    ArrayList records = new ArrayList();
                    for (User user : filteredUsers) {
                        String id = user.getId();
                        if (id != null) {
                            records.add(id);
                        }
                    }
                    // Users without an id are skipped, and the set drops repeated ids, so ids a,
                    // null, a give the set {a}.
                    Set selectedIds = CollectionsKt.toSet(records);
                    MutableStateFlow mutableStateFlow = userManagerViewModel.state;
                    Object value;
                    // The first mask clears the selectedUserIds bit, so only
                    // selectedUserIds is replaced.
                    while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), UserManagerState.copy$default((UserManagerState) value, false, null, null, null, null, null, false, null, null, false, null, false, null, null, null, null, false, null, null, null, false, null, null, null, false, null, null, selectedIds, false, false, 0, 0, 0L, -134217729, 4095))) {
                    }
                } else {
                    userManagerViewModel.clearSelection();
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Only this field is cleared; the state flow is left as it is.
                this.viewModel.initialized = false;
                return Unit.INSTANCE;
            default: {
                // The argument must be a List; this code stores its elements as given and does not
                // copy them.
                List users = (List) it;
                MutableStateFlow mutableStateFlow2 = this.viewModel.state;
                Object current;
                UserManagerState uiState;
                List list;
                // Retry until the compare-and-set of the new state succeeds.
                do {
                    Object value2;
                    current = value2 = mutableStateFlow2.getValue();
                    // Mask -7 clears bits 1 and 2, so loadingSections without "users" and the new
                    // list are written while the rest is kept; removing "users" from a set that
                    // lacks it leaves the set unchanged.
                    uiState = (UserManagerState) value2;
                    // An empty result yields the shared empty list; otherwise the new users
                    // replace the existing ones.
                    list = users.isEmpty() ? EmptyList.INSTANCE : users;
                } while (!mutableStateFlow2.compareAndSet(current, UserManagerState.copy$default(uiState, false, SetsKt.minus(uiState.loadingSections, "users"), list, null, null, null, false, null, null, false, null, false, null, null, null, null, false, null, null, null, false, null, null, null, false, null, null, null, false, false, 0, 0, 0L, -7, 4095)));
                return Unit.INSTANCE;
            }
        }
    }
}
