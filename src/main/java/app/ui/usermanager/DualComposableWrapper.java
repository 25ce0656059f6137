/*
 * Function2 that re-runs a bulk-delete confirmation dialog with the selected count, the cancel and
 * confirm callbacks and a flag word captured at construction. $type 0 calls
 * UserManagerScreenKt.BulkDeleteConfirmDialog; any other value calls
 * UserManagerComponents.bulkDeleteConfirmDialog with the same arguments.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.usermanager2.UserManagerComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualComposableWrapper implements Function2 {
    public final int $type;
    public final int $selectedCount;
    public final Function0 $onCancel;
    public final Function0 $onConfirm;
    public final int $$changed;

    /**
     * The order of the arguments differs from the field order: first the count, then the flag
     * word, then $type, then cancel and confirm.
     */
    public DualComposableWrapper(int i, int i2, int i3, Function0<Unit> function0, Function0<Unit> function02) {
        this.$type = i3;
        this.$selectedCount = i;
        this.$onCancel = function0;
        this.$onConfirm = function02;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches OR 1 into $$changed before normalizing it; the only difference is which
        // dialog function is called.
        switch (this.$type) {
            case 0:
                ((Number) obj2).intValue();
                UserManagerScreenKt.BulkDeleteConfirmDialog(this.$selectedCount, this.$onCancel, this.$onConfirm, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                UserManagerComponents.bulkDeleteConfirmDialog(this.$selectedCount, this.$onCancel, this.$onConfirm, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
