/*
 * Restart callback that calls queueScreenLayout again with the captured count, total, enabled
 * flag, query, sort field, content functions and callbacks whenever the runtime recomposes that
 * scope.
 */
package app.ui.queue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QueueScreenLayout implements Function2 {

    public final int count;
    public final int total;
    public final Function0 onClick;
    public final boolean enabled;
    public final String query;
    public final Function1 leadingContent;
    public final QueueSortField state;
    public final Function1 trailingContent;
    public final Function0 onDelete;
    public final Function0 onEdit;
    /**
     * The packed change flags from the original call, reused on every restart.
     */
    public final int flags;

    public QueueScreenLayout(
            int count, int total,
            Function0 onClick,
            boolean enabled,
            String query,
            Function1 leadingContent,
            QueueSortField state,
            Function1 trailingContent,
            Function0 onDelete,
            Function0 onEdit,
            int flags) {
        this.count = count;
        this.total = total;
        this.onClick = onClick;
        this.enabled = enabled;
        this.query = query;
        this.leadingContent = leadingContent;
        this.state = state;
        this.trailingContent = trailingContent;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // Setting bit 0 before updateChangedFlags forces the callee to run instead of skipping.
        // The caller's own flag argument is discarded.
        int realFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        // Arguments go in declared order. The two ints, and likewise the Function0 callbacks,
        // could be swapped without a compile error.
        QueueComposablesKt.queueScreenLayout(
                count,
                total,
                onClick,
                enabled,
                query,
                leadingContent,
                state,
                trailingContent,
                onDelete,
                onEdit,
                (Composer) p1,
                realFlags2);
        return Unit.INSTANCE;
    }
}
