/*
 * Supplies a float on demand from a captured Float. Kind 0 returns the value with null read as 0,
 * and any other kind clamps it into the unit range.
 */
package app.ui.usermanager;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ProgressFraction implements Function0 {
    public final int kind;
    public final Float value;

    public ProgressFraction(int kind, Float value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Float f = this.value;
                // A null value yields 0.0 here instead of an exception.
                return Float.valueOf(f != null ? f.floatValue() : 0.0f);
            // Any kind other than 0 needs a non-null value, because unboxing null throws. For
            // example, 1.4 gives 1.0, -0.2 gives 0.0 and 0.5 stays 0.5.
            default:
                // clamp into [0, 1]
                return RangesKt.coerceIn(this.value.floatValue(), 0.0f, 1.0f);
        }
    }
}
