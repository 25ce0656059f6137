/*
 * Packs many fixed writes to one MutableState into a single callback, with the op code choosing
 * the write: toggle a boolean, set true or false, clear to null, or set an empty string.
 */
package app.ui.notificationsettings;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StateSetterAction implements Function0 {
    public final int $opCode;
    public final MutableState state;
    /**
     * i selects the write, and mutableState must hold a value of the type that branch writes.
     */
    public StateSetterAction(MutableState mutableState, int i) {
        this.$opCode = i;
        this.state = mutableState;
    }

    @Override
    public Object invoke() {
        switch ($opCode) {
            case 0:
                // The toggle branches (0, 18, 26, 27 and the default) cast the current value to
                // Boolean, so the state must hold a non-null Boolean or the cast or unboxing
                // throws.
                state.setValue(!((Boolean) state.getValue()));
                break;
            case 1:
                state.setValue(false);
                break;
            case 2:
                state.setValue(false);
                break;
            case 3:
                state.setValue(false);
                break;
            case 4:
                // Branches 4, 15, 19 and 24 set true; every other numbered case that is not a
                // toggle, null or string write sets false.
                state.setValue(true);
                break;
            case 5:
                state.setValue(false);
                break;
            case 6:
                state.setValue(false);
                break;
            case 7:
                // Branches 7, 10, 11, 12, 14, 23 and 28 write null, so their state must be of a
                // nullable type.
                state.setValue(null);
                break;
            case 8:
                // Branch 8 resets a text state to the empty string.
                state.setValue("");
                break;
            case 9:
                state.setValue(false);
                break;
            case 10:
                state.setValue(null);
                break;
            case 11:
                state.setValue(null);
                break;
            case 12:
                state.setValue(null);
                break;
            case 13:
                state.setValue(false);
                break;
            case 14:
                state.setValue(null);
                break;
            case 15:
                state.setValue(true);
                break;
            case 16:
                state.setValue(false);
                break;
            case 17:
                state.setValue(false);
                break;
            case 18:
                state.setValue(!((Boolean) state.getValue()));
                break;
            case 19:
                state.setValue(true);
                break;
            case 20:
                state.setValue(false);
                break;
            case 21:
                state.setValue(false);
                break;
            case 22:
                state.setValue(false);
                break;
            case 23:
                state.setValue(null);
                break;
            case 24:
                state.setValue(true);
                break;
            case 25:
                state.setValue(false);
                break;
            case 26:
                state.setValue(!((Boolean) state.getValue()));
                break;
            case 27:
                state.setValue(!((Boolean) state.getValue()));
                break;
            case 28:
                state.setValue(null);
                break;
            default:
                state.setValue(!((Boolean) state.getValue()));
                break;
        }

        // Each branch makes exactly one write; composables that read this state recompose after
        // it.
        return Unit.INSTANCE;
    }

}
