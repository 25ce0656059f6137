/*
 * Applies one action for a single user to the user manager view model, chosen by the kind fixed at
 * construction. Kind 0 copies the user's fields into the state's editor form, and kind 1 stores
 * the user object in another state field; both rewrite the state flow through compare-and-set
 * loops. Any other kind starts a coroutine in the view model's scope that changes the account's
 * disabled status, guarded by the pendingStatusIds set so that only one change per id runs at a
 * time.
 */
package app.ui.usermanager2;

import app.importexport.UiActionLambda;
import app.network2.User;
import ui.hotspot.AccountToggleCoroutine;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UserStateUpdateAction implements Function0 {
    public final int kind;
    public final User user;
    public final UserManagerViewModel viewModel;

    public UserStateUpdateAction(UserManagerViewModel userManagerViewModel, User user2, int i) {
        this.kind = i;
        this.viewModel = userManagerViewModel;
        this.user = user2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableStateFlow state = this.viewModel.state;
                Object current;
                UserManagerState uiState;
                String id;
                String name;
                String password;
                String group;
                String sharedUsers;
                String comment;
                boolean disabled;
                // Retry until the compare-and-set of the new state succeeds.
                do {
                    Object value;
                    // Each attempt re-reads the state and rebuilds the form; the write uses mask
                    // -1025, which clears only bit 10, so the new UsersEditorForm at argument 10
                    // is the only field replaced.
                    current = value = state.getValue();
                    uiState = (UserManagerState) value;
                    User user = this.user;
                    id = user.getId();
                    name = user.getName();
                    password = user.getPassword();
                    // Null password, group, shared-users and comment values become empty strings
                    // so the form never holds null for them; id and name are passed on as
                    // returned.
                    if (password == null) {
                        password = "";
                    }
                    group = user.getGroup();
                    if (group == null) {
                        group = "";
                    }
                    // For example, a null shared-users value becomes "", which is blank and so
                    // turns into "1"; "  " also becomes "1", while "3" is kept.
                    sharedUsers = user.getSharedUsers();
                    if (sharedUsers == null) {
                        sharedUsers = "";
                    }
                    // A shared-users value that is empty or fails StringsKt.isBlank falls back to "1".
                    if (StringsKt.isBlank(sharedUsers)) {
                        sharedUsers = "1";
                    }
                    comment = user.getComment();
                    if (comment == null) {
                        comment = "";
                    }
                    disabled = user.getDisabled();
                } while (!state.compareAndSet(current, UserManagerState.copy$default(uiState, false, null, null, null, null, null, false, null, null, false, new UsersEditorForm(id, name, password, group, sharedUsers, comment, disabled), false, null, null, null, null, false, null, null, null, false, null, null, null, false, null, null, null, false, false, 0, 0, 0L, -1025, 4095)));
                return Unit.INSTANCE;
            }
            case 1: {
                MutableStateFlow state = this.viewModel.state;
                Object value;
                // Mask -4097 clears only bit 12, so the field at argument 12 takes this user and
                // every other field keeps its current value.
                while (!state.compareAndSet(value = state.getValue(), UserManagerState.copy$default((UserManagerState) value, false, null, null, null, null, null, false, null, null, false, null, false, this.user, null, null, null, false, null, null, null, false, null, null, null, false, null, null, null, false, false, 0, 0, 0L, -4097, 4095))) {
                }
                return Unit.INSTANCE;
            }
            default: {
                UserManagerViewModel viewModel = this.viewModel;
                User user = this.user;
                String id = user.getId();
                // A user with no id is ignored and nothing is launched.
                if (id != null) {
                    // The disabled flag is read before launch and passed to AccountToggleCoroutine
                    // together with the id and the user.
                    boolean disabled = user.getDisabled();
                    // Only one status change per user may run at a time.
                    if (viewModel.pendingStatusIds.add(id)) {
                        // Because add returns false while the id is still pending, a second tap
                        // before the first change finishes launches nothing.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountToggleCoroutine(viewModel, id, user, disabled, null, 6))
                                .o(new UiActionLambda(24, viewModel, id));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
