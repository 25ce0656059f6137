package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.network2.UserManagerUser;

/**
 * Re-invokes UserCard with every captured argument so the card can recompose by itself.
 */
public final class FilterContentLambda implements j8.e_2 {
    public final UserManagerUser user;
    public final ClearAction clearAction;
    public final boolean selected;
    public final boolean selectionMode;
    public final boolean busy;
    public final j8.a_2 onClick;
    public final j8.a_2 onLongClick;
    public final j8.a_2 onEdit;
    public final j8.a_2 onDelete;
    public final int changed;

    public FilterContentLambda(UserManagerUser user, ClearAction clearAction, boolean selected, boolean selectionMode, boolean busy, j8.a_2 onClick, j8.a_2 onLongClick, j8.a_2 onEdit, j8.a_2 onDelete, int changed) {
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
        // Setting bit 1 forces the card body to run rather than skip.
        int its = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        UserManagerScreenKt.UserCard(this.user, this.clearAction, this.selected, this.selectionMode, this.busy, this.onClick, this.onLongClick, this.onEdit, this.onDelete, composer, its);
        return v7.y.a;
    }
}
