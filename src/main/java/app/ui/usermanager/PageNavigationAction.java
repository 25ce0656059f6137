/*
 * Runs a page-related action chosen by caseIndex, using the page index held in a Compose int
 * state. Cases 0, 1 and default ask the session to load the current page. Case 2 instead branches
 * on that page index to start a detail load, load a user profile, or reset an edit form in the
 * session's state flow. The state resets use a compare-and-set loop, so a concurrent update to the
 * same flow is never overwritten.
 */
package app.ui.usermanager;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;

//region PageNavigationAction
public final class PageNavigationAction implements Function0 {
    public final UserManagerSession userManagerSession;
    public final MutableIntState pageIndex;
    public final int caseIndex;
    public PageNavigationAction(UserManagerSession userManagerSession, MutableIntState pageIndex, int caseIndex) {
        this.caseIndex = caseIndex;
        this.userManagerSession = userManagerSession;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke() {
        // The page index is read when invoke runs, so the action uses its value at click time, not
        // at construction.
        switch (caseIndex) {
            case 0: {
                int intValue = pageIndex.getIntValue();
                this.userManagerSession.loadPage(intValue);
                break;
            }
            case 1: {
                int intValue = pageIndex.getIntValue();
                this.userManagerSession.loadPage(intValue);
                break;
            }
            case 2: {
                int intValue = pageIndex.getIntValue();
                UserManagerSession userManagerSession = this.userManagerSession;
                // Only pages 1, 2, 4 and 5 do anything here; any other index, such as 0 or 3,
                // leaves the session untouched.
                switch (intValue) {
                    case 1: {
                        // The $default variant receives two nulls plus a mask, and fills the
                        // parameters selected by that mask with their declared defaults.
                        UserManagerSession.startDetailLoad$default(userManagerSession, null, null, 14);
                        break;
                    }
                    case 2: {
                        userManagerSession.loadUserProfile(null, false, null);
                        break;
                    }
                    case 4: {
                        // Atomically put an empty RouterForm into the screen state
                        MutableStateFlow state = userManagerSession.state;
                        Object value;
                        // Reads the current value and swaps in a copy holding a blank RouterForm.
                        // If another writer changed the flow in between, compareAndSet fails and
                        // the loop retries with the fresh value, so no other field update is lost.
                        while (!state.compareAndSet(value = state.getValue(),
                                UiState.copy$default((UiState) value, false, null, null, null, null, false, false, null, null,
                                null, null, false, null, null, false, false, 0, 0, false, 0, 0, null, null,
                                null, null, false, null, false, false, null, null, null, false, null, false,
                                false, null, null, null, null, null, new RouterForm(null, "", "", "", "3799", false),
                                false, null, null, null, false, null, null, null, null, null, false, false,
                                false, null, null, false, false, null, null, null, false, 0L, -1, -2049, 255))) {
                        }
                        break;
                    }
                    case 5: {
                        // Atomically put an empty CustomerForm into the screen state
                        MutableStateFlow state = userManagerSession.state;
                        Object value;
                        // Same retry pattern, this time with a CustomerForm whose fourth argument
                        // is "owner" and whose other strings are empty.
                        while (!state.compareAndSet(value = state.getValue(),
                                UiState.copy$default((UiState) value, false, null, null, null, null, false, false, null,
                                null, null, null, false, null, null, false, false, 0, 0, false, 0, 0, null,
                                null, null, null, false, null, false, false, null, null, null, false, null,
                                false, false, null, null, null, null, null, null, false, null, null,
                                new CustomerForm(null, "", "", "owner", "", "", ""), false, null, null, null, null,
                                null, false, false, false, null, null, false, false, null, null, null,
                                false, 0L, -1, -32769, 255))) {
                        }
                        break;
                    }
                }
                break;
            }
            default: {
                int intValue = pageIndex.getIntValue();
                this.userManagerSession.loadPage(intValue);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
//endregion
