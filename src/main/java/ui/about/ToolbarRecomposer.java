/*
 * A restart lambda that replays AccountHubScreenKt.AccountBackupCard with a captured MeSyncStatus,
 * three ints and an action callback.
 */
package ui.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.auth.MeSyncStatus;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ToolbarRecomposer implements Function2 {
    public final MeSyncStatus $model;
    public final int $count;
    public final int $status;
    public final int $total;
    public final Function0 $onAction;
    public final int $$changed;

    /**
     * The ints are stored in call order, count then status then total, and are passed back in that
     * order.
     */
    public ToolbarRecomposer(MeSyncStatus meSyncStatus, int i, int i2, int i3, Function0 nodeFactory, int i4) {
        this.$model = meSyncStatus;
        this.$count = i;
        this.$status = i2;
        this.$total = i3;
        this.$onAction = nodeFactory;
        this.$$changed = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored mask has bit 0 forced on and is then adjusted by updateChangedFlags. The
        // composer's int is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AccountHubScreenKt.AccountBackupCard(this.$model, this.$count, this.$status, this.$total, this.$onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
