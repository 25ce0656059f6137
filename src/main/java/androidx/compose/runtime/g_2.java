/*
 * One-argument callback that pairs a stored target with the call's argument and forwards both to a
 * static method chosen by kind. Cases 6 to 9 cast the argument to Double, Float, Integer or Long
 * for the matching primitive state holder, and any kind above 9 falls to the generic state holder.
 */
package androidx.compose.runtime;

import j8.c_2;

import s.x0_2;

public final class g_2 implements c_2 {

    public final int kind;
    public final Object target;

    public g_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // j8.c_2
    public final Object invoke(Object obj) {
        // Each branch casts target and argument, so a kind paired with the wrong target or
        // argument type throws ClassCastException here rather than at construction.
        switch (this.kind) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.target, (NestedMovableContent) obj);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.f((x0_2) this.target, obj);
            case 2:
                return ComposerImpl.c(this.target, obj);
            case 3:
                return MovableContentState.a((MovableContentState) this.target, (MovableContentStateReference) obj);
            case 4:
                return Recomposer.a((ControlledComposition) this.target, obj);
            case 5:
                return Recomposer.g((Recomposer) this.target, (Throwable) obj);
            case 6:
                return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.target, (Double) obj);
            case 7:
                return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.target, (Float) obj);
            case 8:
                return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.target, (Integer) obj);
            case 9:
                return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.target, (Long) obj);
            default:
                return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.target, obj);
        }
    }
}
