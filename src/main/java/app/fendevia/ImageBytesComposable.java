/*
 * Restart lambda that re-runs FendeViaScreenKt.routerGraphImage with the captured bytes when its
 * scope recomposes. Both variants do the same.
 */
package app.fendevia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageBytesComposable implements Function2 {
    public final int variant;
    public final byte[] bytes;
    public final int changedFlags;

    public ImageBytesComposable(byte[] bArr, int i, int i2) {
        this.variant = i2;
        this.bytes = bArr;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // ORing in 1 sets the force bit so the rerun is not skipped. For example, stored
                // flags 6 become 7 before updateChangedFlags adjusts them for the new call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FendeViaScreenKt.routerGraphImage(this.bytes, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FendeViaScreenKt.routerGraphImage(this.bytes, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
