/*
 * A click action that writes the captured string into one Compose MutableState and false into the
 * other. Kind 0 and any unlisted kind set firstState to the value and secondState to false; kind 1
 * does the reverse. The states are raw MutableState, so the caller must pass holders that accept a
 * String and a Boolean in those roles.
 */
package app.ui.extrasettings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    public final String value;
    public final MutableState firstState;
    public final MutableState secondState;

    public ToggleStateAction(String value, MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.value = value;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.firstState.setValue(this.value);
                Boolean b = Boolean.FALSE;
                this.secondState.setValue(b);
                break;
            }
            // Kind 1 writes false into firstState first and then the value into secondState, the
            // reverse of kind 0.
            case 1: {
                Boolean b = Boolean.FALSE;
                this.firstState.setValue(b);
                this.secondState.setValue(this.value);
                break;
            }
            default: {
                this.firstState.setValue(this.value);
                Boolean b = Boolean.FALSE;
                this.secondState.setValue(b);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
