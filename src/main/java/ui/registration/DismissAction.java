/*
 * Callback that sets visibleState to false and then calls resetState on the LoginViewModel.
 */
package ui.registration;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final int actionKind;
    public final LoginViewModel controller;
    public final MutableState<Boolean> visibleState;

    /**
     * actionKind is stored here and read only by the switch in invoke.
     */
    public DismissAction(LoginViewModel controller, MutableState<Boolean> visibleState, int actionKind) {
        this.actionKind = actionKind;
        this.controller = controller;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // Every branch, including default for any other kind, does the same two steps in the same
        // order, so actionKind does not change the outcome. The flag is always cleared before the
        // reset runs.
        switch (this.actionKind) {
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                this.controller.resetState();
                break;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                this.controller.resetState();
                break;
            case 2:
                this.visibleState.setValue(Boolean.FALSE);
                this.controller.resetState();
                break;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.controller.resetState();
                break;
        }
        return Unit.INSTANCE;
    }
}
