/*
 * Adapts a stored callback to a Function0 that runs it and returns Unit. Variants 4, 5 and 6
 * accept a null callback and then do nothing. Every other variant calls the callback directly, so
 * a null callback there throws NullPointerException when invoked.
 */
package app.ui.usermanager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalActionWrapper implements Function0 {
    /**
     * Decides only whether the action is null-checked; no variant does anything besides running
     * the action.
     */
    public final int variant;
    public final Function0 $action;

    public OptionalActionWrapper(int variant, Function0 function0) {
        this.variant = variant;
        this.$action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$action.invoke();
                break;
            case 1:
                this.$action.invoke();
                break;
            case 2:
                this.$action.invoke();
                break;
            case 3:
                this.$action.invoke();
                break;
            // Null-checked variants: a wrapper built with a null action does nothing when clicked.
            case 4: {
                Function0 action = this.$action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Function0 action2 = this.$action;
                if (action2 != null) {
                    action2.invoke();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Function0 action3 = this.$action;
                if (action3 != null) {
                    action3.invoke();
                }
                return Unit.INSTANCE;
            }
            case 7:
                this.$action.invoke();
                break;
            case 8:
                this.$action.invoke();
                break;
            case 9:
                this.$action.invoke();
                break;
            default:
                this.$action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
