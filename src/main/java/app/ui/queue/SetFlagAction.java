/*
 * Holds one boolean MutableState and a mode number; each invocation writes a fixed value into that
 * state and returns Unit. Nothing is read back, so repeated invocations simply rewrite the same
 * value.
 */
package app.ui.queue;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that writes a boolean flag. Modes 0 and 1 set the state directly. Mode 2 goes
 * to true as well, and mode 3 or higher goes to false.
 */
public final class SetFlagAction implements Function0<Unit> {
    public final int mode;
    public final MutableState flag;

    public SetFlagAction(MutableState mutableState, int i) {
        this.mode = i;
        this.flag = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Only modes 0 and 2 write true. Mode 1 and every other value write false, including
        // negative numbers, which reach the default branch. For example, mode 7 and mode 42 behave
        // alike.
        switch (this.mode) {
            case 0:
                this.flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
