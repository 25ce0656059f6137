/*
 * Two-argument callback holding a stored block; kind 0 calls Updater.a and any other kind calls
 * Updater.b, each with the block, the first argument and the second cast to y.
 */
package androidx.compose.runtime;

import j8.c_2;
import j8.e_2;

import v7.y;

public final class k_2
        implements e_2 {
    public final c_2 block;

    public final int kind;

    public k_2(c_2 valueCallback, int i) {
        this.kind = i;
        this.block = valueCallback;
    }

    @Override // j8.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return Updater.a(this.block, obj, (y) obj2);
            default:
                return Updater.b(this.block, obj, (y) obj2);
        }
    }
}
