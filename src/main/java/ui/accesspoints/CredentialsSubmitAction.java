/*
 * Click handler that passes the current username and password values to onSubmit. It reads the
 * MutableState holders when invoked, not when created. For classId 0 or 1 both states are left
 * unchanged. Any other classId also sets the password state to an empty string after the submit
 * call returns.
 */
package ui.accesspoints;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CredentialsSubmitAction implements Function0 {
    public final int classId;
    public final Function2 onSubmit;
    public final MutableState usernameState;
    public final MutableState passwordState;

    public CredentialsSubmitAction(Function2 onSubmit, MutableState usernameState, MutableState passwordState, int classId) {
        this.classId = classId;
        this.onSubmit = onSubmit;
        this.usernameState = usernameState;
        this.passwordState = passwordState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                this.onSubmit.invoke(this.usernameState.getValue(), this.passwordState.getValue());
                return Unit.INSTANCE;
            }
            case 1: {
                this.onSubmit.invoke(this.usernameState.getValue(), this.passwordState.getValue());
                return Unit.INSTANCE;
            }
            default:
                this.onSubmit.invoke(this.usernameState.getValue(), this.passwordState.getValue());
                this.passwordState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
