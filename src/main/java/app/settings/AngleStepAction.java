/*
 * Packages an angle and a float callback into a no-argument action: invoking it hands the callback
 * either the stored value unchanged or that value moved by one degree and clamped to -180..180,
 * then returns Unit.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

// Reports the angle as is (kind 0), or one degree lower (kind 1) or higher, kept within -180..180.
public final class AngleStepAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final float value;

    public AngleStepAction(float f, Function1 valueCallback) {
        this.kind = 0;
        this.callback = valueCallback;
        this.value = f;
    }

    public AngleStepAction(float f, Function1 valueCallback, int i) {
        this.kind = i;
        this.value = f;
        this.callback = valueCallback;
    }

    @Override
    public final Object invoke() {
        // Kind 1 steps down, and any kind other than 0 or 1 steps up. For example, value -179.5
        // with kind 1 gives -180.5, which is clamped to -180, while 180 with kind 2 gives 181,
        // which is clamped to 180.
        switch (this.kind) {
            case 0:
                Float f = Float.valueOf(this.value);
                this.callback.invoke(f);
                return Unit.INSTANCE;
            case 1:
                Float f2 = Float.valueOf(RangesKt.coerceIn(this.value - 1.0f, -180.0f, 180.0f));
                this.callback.invoke(f2);
                return Unit.INSTANCE;
            default:
                Float f3 = Float.valueOf(RangesKt.coerceIn(this.value + 1.0f, -180.0f, 180.0f));
                this.callback.invoke(f3);
                return Unit.INSTANCE;
        }
    }
}
