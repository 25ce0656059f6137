/*
 * Zero-argument callback that uses kind to pick a static helper: 0 calls the frame-clock helper,
 * and every other value calls the computed-local one.
 */
package androidx.compose.runtime;

public final class a_2 implements j8.a_2 {

    public final int kind;

    public a_2(int i) {
        this.kind = i;
    }

    @Override // j8.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActualAndroid_androidKt__MonotonicFrameClock_androidKt.a();
            default:
                return ComputedProvidableCompositionLocal.a();
        }
    }
}
