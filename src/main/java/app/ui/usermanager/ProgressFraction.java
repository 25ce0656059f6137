package app.ui.usermanager;

/**
 * Supplies a progress value: kind 0 maps null to 0, other kinds clamp into a range.
 */
public final class ProgressFraction implements j8.a_2 {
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
                return Float.valueOf(f != null ? f.floatValue() : 0.0f);
            default:
                // clamp into [0, 1]
                return w7.g0_2.j(this.value, 0.0f, 1.0f);
        }
    }
}
