/*
 * Wraps a callback so that invoking it both runs the callback and sets a shared visibility state
 * to false. The mode chosen at construction only decides which of the two happens first, and every
 * branch returns Unit.
 */
package app.ui.queue;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final Function0 action;
    public final int mode;
    public final MutableState visible;

    public DismissAction(Function0 function0, MutableState mutableState, int i) {
        this.mode = i;
        this.action = function0;
        this.visible = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Modes 0 to 2 hide first, so the callback already reads the state as false. Mode 3 and
        // any other value run the callback first; if the callback throws, the state is never set
        // to false.
        switch (this.mode) {
            case 0:
                this.visible.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.visible.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.visible.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
