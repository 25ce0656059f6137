/*
 * Zero-argument callback that writes to one captured MutableState, with actionKind choosing the
 * write. The write either clears to an empty string, sets true, sets false, flips the current
 * Boolean or sets null. Several kinds share the same write, so callers differ only by the number
 * they pass.
 */
package ui.registration;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    /**
     * Raw MutableState: the caller must pair each kind with a state of matching type, since kind 0
     * stores a String and the flip kinds read back a Boolean.
     */
    public final MutableState state;
    public final int actionKind;

    public StateSetterAction(MutableState state, int actionKind) {
        this.actionKind = actionKind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and 15 to 20 set true; 5 to 14, 21 and 22 set false; 2 to 4, 23, 24 and 26 to 28
        // flip; 25 and any value outside 0 to 28 set null.
        switch (this.actionKind) {
            case 0:
                this.state.setValue("");
                break;
            case 1:
                this.state.setValue(Boolean.TRUE);
                break;
            case 2:
                // A flip reads the current value and writes its negation: false becomes true, and
                // a second call restores false. A null value throws on unboxing and a non-Boolean
                // one on the cast, so nothing is written.
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                break;
            case 3:
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                break;
            case 4:
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                break;
            case 5:
                this.state.setValue(Boolean.FALSE);
                break;
            case 6:
                this.state.setValue(Boolean.FALSE);
                break;
            case 7:
                this.state.setValue(Boolean.FALSE);
                break;
            case 8:
                this.state.setValue(Boolean.FALSE);
                break;
            case 9:
                this.state.setValue(Boolean.FALSE);
                break;
            case 10:
                this.state.setValue(Boolean.FALSE);
                break;
            case 11:
                this.state.setValue(Boolean.FALSE);
                break;
            case 12:
                this.state.setValue(Boolean.FALSE);
                break;
            case 13:
                this.state.setValue(Boolean.FALSE);
                break;
            case 14:
                this.state.setValue(Boolean.FALSE);
                break;
            case 15:
                this.state.setValue(Boolean.TRUE);
                break;
            case 16:
                this.state.setValue(Boolean.TRUE);
                break;
            case 17:
                this.state.setValue(Boolean.TRUE);
                break;
            case 18:
                this.state.setValue(Boolean.TRUE);
                break;
            case 19:
                this.state.setValue(Boolean.TRUE);
                break;
            case 20:
                this.state.setValue(Boolean.TRUE);
                break;
            case 21:
                this.state.setValue(Boolean.FALSE);
                break;
            case 22:
                this.state.setValue(Boolean.FALSE);
                break;
            case 23:
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                break;
            case 24:
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                break;
            case 25:
                // Setting null means any later flip on this same holder throws until a Boolean is
                // stored again.
                this.state.setValue(null);
                break;
            case 26:
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                break;
            case 27:
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                break;
            case 28:
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                break;
            default:
                this.state.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
