/*
 * Takes two boxed Float arguments and writes them, in order, into two captured MutableFloatState
 * holders, so one call updates both states. Every variant value performs the same two writes.
 */
package ui.networktree;

import androidx.compose.runtime.MutableFloatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatPairSetter implements Function2 {
    public final int variant;
    public final MutableFloatState firstState;
    public final MutableFloatState secondState;

    public FloatPairSetter(MutableFloatState firstState, MutableFloatState secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing throws NullPointerException for a null argument and ClassCastException if
        // either argument is not a Float.
        float firstValue = (Float) obj;
        float secondValue = (Float) obj2;
        switch (this.variant) {
            case 0: {
                float f = NetworkTreeScreenV2Kt.nodeWidth;
                // The first argument always goes to firstState and the second to secondState;
                // swapping them at the call site swaps the stored values.
                this.firstState.setFloatValue(firstValue);
                this.secondState.setFloatValue(secondValue);
                return Unit.INSTANCE;
            }
            default: {
                float f = NetworkTreeScreenV2Kt.nodeWidth;
                this.firstState.setFloatValue(firstValue);
                this.secondState.setFloatValue(secondValue);
                return Unit.INSTANCE;
            }
        }
    }
}
