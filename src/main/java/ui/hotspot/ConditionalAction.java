/*
 * Function0 that runs a wrapped action only while a flag captured at construction is false. invoke
 * switches on variant, but all six branches, default included, make the same check and return
 * Unit.
 */
package ui.hotspot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final Function0 action;
    public final int variant;
    public final boolean hidden;

    /**
     * hidden is fixed when the object is built. If the flag changes later, a new ConditionalAction
     * must be created before invoke can see the change.
     */
    public ConditionalAction(boolean hidden, Function0 action, int variant) {
        this.variant = variant;
        this.hidden = hidden;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                // When hidden is true the call does nothing and still returns Unit, so a caller
                // can't tell a skipped action from one that ran.
                if (!this.hidden) {
                    this.action.invoke();
                }
                result = Unit.INSTANCE;
                break;
            case 1:
                if (!this.hidden) {
                    this.action.invoke();
                }
                result = Unit.INSTANCE;
                break;
            case 2:
                if (!this.hidden) {
                    this.action.invoke();
                }
                result = Unit.INSTANCE;
                break;
            case 3:
                if (!this.hidden) {
                    this.action.invoke();
                }
                result = Unit.INSTANCE;
                break;
            case 4:
                if (!this.hidden) {
                    this.action.invoke();
                }
                result = Unit.INSTANCE;
                break;
            default:
                if (!this.hidden) {
                    this.action.invoke();
                }
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
