/*
 * Slider change handler that first runs the edit callbacks' begin action and then forwards the new
 * value: branch 0 forwards it unchanged, and any other branch rounds it to the nearest half first.
 */
package ui.cardgenerator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class SliderValueChangeAction implements Function1 {
    public final int branch;
    public final ContinuousEditCallbacks callbacks;
    public final Function1 onValueChange;

    public SliderValueChangeAction(ContinuousEditCallbacks callbacks, Function1 onValueChange, int branch) {
        this.branch = branch;
        this.callbacks = callbacks;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object p0) {
        int branch = this.branch;
        Float value = (Float) p0;
        switch (branch) {
            case 0 -> {
                value.floatValue();
                callbacks.getBegin().invoke();
                onValueChange.invoke(value);
                return Unit.INSTANCE;
            }
            default -> {
                float raw = value;
                callbacks.getBegin().invoke();
                // Snap the value to half steps.
                Float rounded = MathKt.roundToInt(raw * 2.0f) / 2.0f;
                onValueChange.invoke(rounded);
                return Unit.INSTANCE;
            }
        }
    }
}
