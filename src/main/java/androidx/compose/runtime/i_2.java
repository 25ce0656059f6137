/*
 * Two-argument callback that forwards a stored target plus both arguments to a static method
 * chosen by kind.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import j8.e_2;

import java.util.Set;

import x8.h_2;

public final class i_2 implements e_2 {

    public final int kind;
    public final Object target;

    public i_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // j8.e_2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 1 expect a Set and a Snapshot as the arguments; any other kind expects an
        // Integer first and passes the second through uncast.
        switch (this.kind) {
            case 0:
                return Recomposer$recompositionRunner$2.e((Recomposer) this.target, (Set) obj, (Snapshot) obj2);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.e((h_2) this.target, (Set) obj, (Snapshot) obj2);
            default:
                return ComposerKt.a((RememberManager) this.target, (Integer) obj, obj2);
        }
    }
}
