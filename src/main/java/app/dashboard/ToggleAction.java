/*
 * Click handler that reads one boolean from a DashboardUiState, negates it and hands the new value
 * to a callback, leaving the state object itself untouched.
 */
package app.dashboard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ToggleAction implements Function0 {
    public final int mode; // 0 toggles singlePasswordEnabled, otherwise v7SinglePasswordEnabled
    public final Function1 callback;
    public final DashboardUiState target;

    public ToggleAction(Function1 callback, DashboardUiState target, int index) {
        this.mode = index;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Any nonzero mode takes the default branch. For example, mode 0 with
        // singlePasswordEnabled true sends false to the callback.
        switch (this.mode) {
            case 0:
                Boolean singlePasswordEnabled = !target.getSinglePasswordEnabled();
                this.callback.invoke(singlePasswordEnabled);
                return Unit.INSTANCE;
            default:
                Boolean v7SinglePasswordEnabled = !target.getV7SinglePasswordEnabled();
                this.callback.invoke(v7SinglePasswordEnabled);
                return Unit.INSTANCE;
        }
    }
}
