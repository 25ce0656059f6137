/*
 * Wraps a no-argument action so that invoking it runs the action and then passes Boolean.FALSE to
 * a one-argument callback, returning Unit to the caller. The caseIndex field selects a branch, but
 * every branch, including default, performs the same two steps in the same order.
 */
package app.ui.usermanager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

//region ActionThenCallback
// Runs the action, then reports false to the callback
public final class ActionThenCallback implements Function0 {
    /**
     * Runs first; if it throws, the callback is never reached.
     */
    public final Function0 action;
    /**
     * Always receives false here, never true, so callers see the same result for every index.
     */
    public final Function1 callback;
    public final int caseIndex;
    public ActionThenCallback(Function0 action, Function1 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                this.action.invoke();
                this.callback.invoke(Boolean.FALSE);
                break;
            }
            case 1: {
                this.action.invoke();
                this.callback.invoke(Boolean.FALSE);
                break;
            }
            case 2: {
                action.invoke();
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 3: {
                this.action.invoke();
                this.callback.invoke(Boolean.FALSE);
                break;
            }
            case 4: {
                this.action.invoke();
                this.callback.invoke(Boolean.FALSE);
                break;
            }
            case 5: {
                action.invoke();
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 6: {
                action.invoke();
                callback.invoke(Boolean.FALSE);
                break;
            }
            default: {
                action.invoke();
                callback.invoke(Boolean.FALSE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
//endregion
