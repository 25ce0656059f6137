package app.reports;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

// Supplies the raw value (variant 0), a percentage as a 0..1 fraction (variant 1) or the value clamped to 0..1.
public final class FloatSupplier implements Function0 {
    /**
     * 0 returns the raw value, 1 treats the value as a percentage, and any other value clamps it
     * directly.
     */
    public final int variant;
    public final float value;

    public FloatSupplier(float f, int i) {
        this.variant = i;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                break;
            case 1:
                // For example, 45 gives 0.45 and 150 gives 1.0; negative values give 0.
                return Float.valueOf(RangesKt.coerceIn(this.value / 100.0f, 0.0f, 1.0f));
            default:
                return Float.valueOf(RangesKt.coerceIn(this.value, 0.0f, 1.0f));
        }
        return Float.valueOf(this.value);
    }
}
