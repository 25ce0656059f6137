package app.settings;

// Reports the angle as is (kind 0), or one degree lower (kind 1) or higher, kept within -180..180.
public final class AngleStepAction implements j8.a_2 {
    public final int kind;
    public final j8.c_2 callback;
    public final float value;

    /**
     * The two-argument constructor always selects kind 0, reporting the value unchanged.
     */
    public AngleStepAction(float f, j8.c_2 valueCallback) {
        this.kind = 0;
        this.callback = valueCallback;
        this.value = f;
    }

    public AngleStepAction(float f, j8.c_2 valueCallback, int i) {
        this.kind = i;
        this.value = f;
        this.callback = valueCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Float f = Float.valueOf(this.value);
                this.callback.invoke(f);
                return v7.y.a;
            case 1:
                // Example: 180.0 raised by one stays 180.0, and -180.0 lowered by one stays
                // -180.0, because of the clamp.
                Float f2 = Float.valueOf(w7.g0_2.j(this.value - 1.0f, -180.0f, 180.0f));
                this.callback.invoke(f2);
                return v7.y.a;
            default:
                Float f3 = Float.valueOf(w7.g0_2.j(this.value + 1.0f, -180.0f, 180.0f));
                this.callback.invoke(f3);
                return v7.y.a;
        }
    }
}
