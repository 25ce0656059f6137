/*
 * Builds no-argument callbacks that read one observed state and, depending on caseIndex, may write
 * to a mutable state. Cases 0 to 4 write a boolean only while the observed state is not busy, that
 * is not switching router, submitting, loading or clearing. Case 5 and the default copy the
 * current CustomerProfile into the mutable state. Values are read when invoke runs, so each call
 * acts on the latest state.
 */
package app.dashboard;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.galnemex.mikrotik.data.db.CustomerProfile;

import app.settings.AccountRequestState;
import app.settings.CacheState;
import app.settings.SettingsScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSyncAction implements Function0 {
    public final int caseIndex;
    public final State state;
    public final MutableState mutableState;

    /**
     * The mutable target comes second and the observed state third, the reverse of the field
     * order. currentState's value type must match the chosen case, or invoke throws a
     * ClassCastException.
     */
    public StateSyncAction(int caseIndex, MutableState flagState, State currentState) {
        this.caseIndex = caseIndex;
        this.state = currentState;
        this.mutableState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // Sets the flag through ToolbarControls only while no router switch is underway.
                // Otherwise the flag is left as it was.
                if (!((DashboardUiState) state.getValue()).isSwitchingRouter()) {
                    ToolbarControls.setFlag(
                            mutableState,
                            true
                    );
                }
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and 2 behave the same: they reset the flag to false only while no
                // account request is being submitted.
                if (!((AccountRequestState) state.getValue()).isSubmitting) {
                    Boolean f = Boolean.valueOf(false);
                    mutableState.setValue(f);
                }
                return Unit.INSTANCE;
            case 2:
                if (!((AccountRequestState) state.getValue()).isSubmitting) {
                    Boolean value = Boolean.valueOf(false);
                    mutableState.setValue(value);
                }
                return Unit.INSTANCE;
            case 3:
                // Clears the flag only after cache clearing is no longer running.
                if (!((CacheState) state.getValue()).isClearing) {
                    SettingsScreensKt.setStateValue(
                            mutableState,
                            false
                    );
                }
                return Unit.INSTANCE;
            case 4:
                // Both conditions must hold. For example, with isLoading false and isClearing
                // true, nothing is written.
                if (!((CacheState) state.getValue()).isLoading && !((CacheState) state.getValue()).isClearing) {
                    SettingsScreensKt.setStateValue(
                            mutableState,
                            true
                    );
                }
                return Unit.INSTANCE;
            case 5:
                // Copies the profile as is, null included, with no busy check.
                CustomerProfile customerProfile = (CustomerProfile) state.getValue();
                mutableState.setValue(customerProfile);
                return Unit.INSTANCE;
            default:
                CustomerProfile profile = (CustomerProfile) state.getValue();
                mutableState.setValue(profile);
        }
        return Unit.INSTANCE;
    }
}
