/*
 * Function0 that flips, sets or clears a Boolean MutableState depending on variant. Variant 0
 * negates, 1 writes true, and any other value writes false.
 */
package ui.hotspot;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int variant;
    public final MutableState state;

    public StateSetterAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.state;
                // Negation unboxes the current value, so the state must hold a non-null Boolean.
                // The result is boxed again when it is passed to setValue's Object parameter.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                result = Unit.INSTANCE;
                break;
            case 1:
                this.state.setValue(Boolean.TRUE);
                result = Unit.INSTANCE;
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
