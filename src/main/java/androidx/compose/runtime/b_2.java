/*
 * Zero-argument callback bound to one target object; kind selects which static method receives it,
 * and the target is cast to the type that method expects.
 */
package androidx.compose.runtime;

public final class b_2 implements j8.a_2 {

    public final Object target;
    public final int kind;

    public b_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // j8.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposerImpl.d((ComposerImpl) this.target);
            case 1:
                return ComposerImpl.b((ComposerImpl) this.target);
            default:
                return Recomposer.e((Recomposer) this.target);
        }
    }
}
