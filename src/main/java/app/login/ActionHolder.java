/*
 * Wraps a no-argument callback so that invoking it runs the callback only when alwaysRun is true
 * or checkEnabled is false.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionHolder implements Function0 {
    public final boolean alwaysRun;
    public final Function0 action;
    public final boolean checkEnabled;

    public ActionHolder(boolean alwaysRun, boolean checkEnabled, Function0 action) {
        this.alwaysRun = alwaysRun;
        this.checkEnabled = checkEnabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // With alwaysRun false and checkEnabled true the callback is skipped, and Unit is still
        // returned.
        if (this.alwaysRun || !this.checkEnabled) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
