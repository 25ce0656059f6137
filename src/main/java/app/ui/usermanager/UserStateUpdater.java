/*
 * Performs user-manager actions for a single user on UsersViewModel's state, chosen by kind:
 * adding or removing the user in the selection, opening the edit form filled from the user,
 * storing the user object in the state, or launching AccountToggleCoroutine. The first three
 * replace the whole UiState through compareAndSet loops, rebuilding the copy from the freshly read
 * value on each retry, so concurrent changes to other fields survive. The last runs in the view
 * model's scope, and the pendingToggles set guards it so that a user with a request already
 * running is ignored.
 */
package app.ui.usermanager;

import app.importexport.UiActionLambda;
import app.network2.UserManagerUser;
import ui.hotspot.AccountToggleCoroutine;

import java.util.Set;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UserStateUpdater implements Function0 {
    /**
     * 0 changes the selection, 1 opens the edit form, 2 stores the user, and any other value
     * starts the toggle request.
     */
    public final int kind;
    public final UsersViewModel owner;
    public final UserManagerUser entry;

    public UserStateUpdater(UsersViewModel owner, UserManagerUser entry, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entry = entry;
    }

    /**
     * Shortcut for the selection action. Its arguments come in the opposite order to the
     * three-argument constructor.
     */
    public UserStateUpdater(UserManagerUser entry, UsersViewModel owner) {
        this.kind = 0;
        this.entry = entry;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // add the user to the selection, or remove it if already selected
                    String id = this.entry.getId();
                    // A user without an id is never added to the selection, and the state is not
                    // touched at all.
                    if (id != null) {
                        MutableStateFlow state = this.owner.state;
                        Object current;
                        UiState uiState;
                        Set selected;
                        // Example: with {a, b} selected, invoking for b leaves {a}, and invoking
                        // for c gives {a, b, c}. SetsKt.minus and plus return new sets, so the set
                        // read from the old state is not altered.
                        do {
                            Object value;
                            current = value = state.getValue();
                            uiState = (UiState) value;
                            selected = uiState.selectedIds;
                        } while (!state.compareAndSet(current,
                                UiState.copy$default(uiState, false, null, null, null, null, false, false, null, null, null, null, false,
                                null, selected.contains(id) ? SetsKt.minus(selected, id) : SetsKt.plus(selected, id), false, false, 0, 0, false,
                                0, 0, null, null, null, null, false, null, false, false, null, null, null, false, null,
                                false, false, null, null, null, null, null, null, false, null, null, null, false, null,
                                null, null, null, null, false, false, false, null, null, false, false, null, null, null,
                                false, 0L, -16385, -1, 255)));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // open the edit form filled from this user, blanks as empty strings
                    MutableStateFlow state = this.owner.state;
                    Object current;
                    UiState uiState;
                    String id;
                    String name;
                    String password;
                    String group;
                    String profile;
                    String sharedUsers;
                    String callerId;
                    String comment;
                    String attributes;
                    String otpSecret;
                    String email;
                    boolean disabled;
                    // Every form field is read again from this user on each retry; only the state
                    // copy depends on the value compareAndSet compares.
                    do {
                        Object value;
                        current = value = state.getValue();
                        uiState = (UiState) value;
                        UserManagerUser user = this.entry;
                        id = user.getId();
                        name = user.name;
                        password = user.getPassword();
                        // Null optional fields become empty strings. The id and name are passed as
                        // they are, without a default.
                        if (password == null) {
                            password = "";
                        }
                        group = user.group;
                        if (group == null) {
                            group = "";
                        }
                        profile = user.profile();
                        if (profile == null) {
                            profile = "";
                        }
                        sharedUsers = user.getSharedUsers();
                        if (sharedUsers == null) {
                            sharedUsers = "";
                        }
                        // Shared users gets a default: null, empty or whitespace-only input all
                        // become "1", while "3" stays "3".
                        if (StringsKt.isBlank(sharedUsers)) {
                            sharedUsers = "1";
                        }
                        callerId = user.callerId;
                        if (callerId == null) {
                            callerId = "";
                        }
                        comment = user.getComment();
                        if (comment == null) {
                            comment = "";
                        }
                        attributes = user.attributes;
                        if (attributes == null) {
                            attributes = "";
                        }
                        otpSecret = user.otpSecret;
                        if (otpSecret == null) {
                            otpSecret = "";
                        }
                        String rawEmail = user.getEmail();
                        email = rawEmail == null ? "" : rawEmail;
                        // The disabled flag goes into the form unchanged, so the form opens
                        // showing the user's current state.
                        disabled = user.getDisabled();
                    } while (!state.compareAndSet(current,
                            UiState.copy$default(uiState, false, null, null, null, null, false, false, null, null, null,
                            new UserForm(id, name, password, group, profile, sharedUsers, callerId, comment, attributes, otpSecret, email, disabled), false, null, null, false, false, 0, 0,
                            false, 0, 0, null, null, null, null, false, null, false, false, null, null, null, false,
                            null, false, false, null, null, null, null, null, null, false, null, null, null, false,
                            null, null, null, null, null, false, false, false, null, null, false, false, null, null,
                            null, false, 0L, -2049, -1, 255)));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    MutableStateFlow state = this.owner.state;
                    Object value;
                    // Unlike case 1, this stores the user object itself rather than a form built
                    // from it. The loop retries until the swap lands.
                    while (!state.compareAndSet(value = state.getValue(),
                            UiState.copy$default((UiState) value, false, null, null, null, null, false, false, null, null, null, null,
                            false, this.entry, null, false, false, 0, 0, false, 0, 0, null, null, null, null, false, null,
                            false, false, null, null, null, false, null, false, false, null, null, null, null, null,
                            null, false, null, null, null, false, null, null, null, null, null, false, false, false,
                            null, null, false, false, null, null, null, false, 0L, -8193, -1, 255))) {}
                    return Unit.INSTANCE;
                }
            default:
                {
                    UserManagerUser user = this.entry;
                    String id = user.getId();
                    // A user without an id cannot be toggled, so the action does nothing.
                    if (id != null) {
                        // The flag is read here and handed to the coroutine, so the request works
                        // from the user as captured at this point.
                        boolean disabled = user.getDisabled();
                        // at most one running toggle request per user
                        if (this.owner.pendingToggles.add(id)) {
                            // The request runs in viewModelScope. A UiActionLambda carrying the
                            // owner and the id is passed to the o method of the launched job.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(this.owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountToggleCoroutine(this.owner, id, user, disabled, null, 4))
                                    .o(new UiActionLambda(12, this.owner, id));
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
