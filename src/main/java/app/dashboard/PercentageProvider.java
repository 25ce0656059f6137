/*
 * Returns a stored whole-number percentage as a Float fraction on each call, so 45 gives 0.45f.
 */
package app.dashboard;

import kotlin.jvm.functions.Function0;

public final class PercentageProvider implements Function0<Float> {
    public final int kind;
    public final int percent;

    /**
     * Percent comes first and kind second here, the reverse of the field order.
     */
    public PercentageProvider(int percent, int kind) {
        this.kind = kind;
        this.percent = percent;
    }

    @Override
    public final Float invoke() {
        switch (kind) {
            default:
                // Percentage as a fraction between 0 and 1
                return percent / 100.0F;
        }
    }
}
