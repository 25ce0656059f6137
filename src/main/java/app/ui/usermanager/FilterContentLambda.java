/*
 * Holds every argument of a UserCard call and, when invoked with a composer, calls
 * UserManagerScreenKt.UserCard with them again. The card can therefore be drawn again from the
 * stored values alone, with no access to the scope that first built it.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.network2.UserManagerUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterContentLambda implements Function2 {
    public final UserManagerUser user;
    public final ClearAction clearAction;
    public final boolean selected;
    public final boolean selectionMode;
    public final boolean busy;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onEdit;
    public final Function0 onDelete;
    /**
     * Change flags from the original call. On each invoke, bit 0 is set and the result goes
     * through updateChangedFlags before it is handed to UserCard.
     */
    public final int changed;

    public FilterContentLambda(UserManagerUser user, ClearAction clearAction, boolean selected, boolean selectionMode, boolean busy, Function0 onClick, Function0 onLongClick, Function0 onEdit, Function0 onDelete, int changed) {
        this.user = user;
        this.clearAction = clearAction;
        this.selected = selected;
        this.selectionMode = selectionMode;
        this.busy = busy;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int its = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        UserManagerScreenKt.UserCard(this.user, this.clearAction, this.selected, this.selectionMode, this.busy, this.onClick, this.onLongClick, this.onEdit, this.onDelete, composer, its);
        return Unit.INSTANCE;
    }
}
