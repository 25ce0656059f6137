/*
 * Writes a value chosen by kind into a MutableState when invoked: true, false, null, an empty
 * string, or the negation of the current Boolean. Kinds 18 and 19 write true and false through
 * VlanScreenKt.setStateValue instead of setValue. Each instance keeps its kind and target state
 * for its whole life, so it can serve as a reusable no-argument handler, and every call returns
 * Unit.
 */
package app.garlerex;

import androidx.compose.runtime.MutableState;

import vlan.ui.VlanScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetBooleanStateAction implements Function0 {
    public final int kind;
    /**
     * Untyped, so one class can write Booleans, null and strings; the caller must pass a state
     * whose type accepts the value its kind writes.
     */
    public final MutableState state;

    public SetBooleanStateAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.state.setValue(true);
                break;
            case 1:
                this.state.setValue(false);
                break;
            case 2:
                this.state.setValue(true);
                break;
            case 3:
                this.state.setValue(false);
                break;
            case 4:
                this.state.setValue(true);
                break;
            case 5:
                this.state.setValue(false);
                break;
            case 6:
                this.state.setValue(true);
                break;
            case 7:
                this.state.setValue(false);
                break;
            case 8:
                this.state.setValue(false);
                break;
            case 9:
                this.state.setValue(false);
                break;
            case 10:
                this.state.setValue(null);
                break;
            case 11:
                this.state.setValue(true);
                break;
            case 12:
                this.state.setValue(false);
                break;
            case 13:
                this.state.setValue(true);
                break;
            case 14:
                this.state.setValue(true);
                break;
            case 15:
                this.state.setValue(false);
                break;
            case 16:
                this.state.setValue(false);
                break;
            case 17:
                MutableState mutableState = this.state;
                // Kinds 17, 22 and 25 toggle the state, which must hold a non-null Boolean because
                // the cast and unboxing fail on null or any other type; for example, false becomes
                // true and true becomes false.
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                break;
            case 18:
                // These two kinds are the only ones that write through setStateValue rather than
                // setValue.
                VlanScreenKt.setStateValue(this.state, true);
                break;
            case 19:
                VlanScreenKt.setStateValue(this.state, false);
                break;
            case 20:
                this.state.setValue(false);
                break;
            case 21:
                this.state.setValue(null);
                break;
            case 22:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(!((Boolean) mutableState2.getValue()));
                break;
            case 23:
                this.state.setValue(true);
                break;
            case 24:
                this.state.setValue(false);
                break;
            case 25:
                MutableState mutableState3 = this.state;
                mutableState3.setValue(!((Boolean) mutableState3.getValue()));
                break;
            case 26:
                // Kind 26 is the only case that writes a string, clearing a text state to empty.
                this.state.setValue("");
                break;
            case 27:
                this.state.setValue(true);
                break;
            case 28:
                this.state.setValue(false);
                break;
            default:
                // Any kind outside 0 to 28 writes null, the same as kinds 10 and 21.
                this.state.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
