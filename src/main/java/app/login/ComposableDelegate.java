package app.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.common.RouterStatusStore;

public final class ComposableDelegate implements j8.e_2 {
    public final j8.a_2 action;
    public final int changedFlags;
    public final j8.c_2 onConfigure;
    public final j8.c_2 onDelete;
    public final j8.c_2 onEdit;
    public final j8.c_2 onSelect;
    public final j8.c_2 onToggle;
    public final RouterStatusStore statusStore;
    public final UiState stateHolder;
    public final int type;

    public ComposableDelegate(UiState uiState, RouterStatusStore routerStatusStore, j8.c_2 onEdit, j8.c_2 onDelete, j8.c_2 onSelect, j8.a_2 action, j8.c_2 onToggle, j8.c_2 onConfigure, int i, int type) {
        this.type = type;
        this.stateHolder = uiState;
        this.statusStore = routerStatusStore;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onSelect = onSelect;
        this.action = action;
        this.onToggle = onToggle;
        this.onConfigure = onConfigure;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // All three types make the same connectionHubSavedTab call with the same arguments; type
        // only keeps separate instances apart.
        switch (this.type) {
            case 0:
                UiState stateHolder = this.stateHolder;
                RouterStatusStore statusStore = this.statusStore;
                j8.c_2 onEdit = this.onEdit;
                j8.c_2 onDelete = this.onDelete;
                j8.c_2 onSelect = this.onSelect;
                j8.a_2 action = this.action;
                j8.c_2 onToggle = this.onToggle;
                j8.c_2 onConfigure = this.onConfigure;
                // OR-ing in 1 forces recomposition of the tab when this restart scope runs again.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Argument order must match connectionHubSavedTab: state, status store, edit,
                // delete, select, action, toggle, configure.
                LoginScreenKt.connectionHubSavedTab(stateHolder, statusStore, onEdit, onDelete, onSelect, action, onToggle, onConfigure, (Composer) composer, i);
                break;
            case 1:
                UiState stateHolder2 = this.stateHolder;
                RouterStatusStore statusStore2 = this.statusStore;
                j8.c_2 onEdit2 = this.onEdit;
                j8.c_2 onDelete2 = this.onDelete;
                j8.c_2 onSelect2 = this.onSelect;
                j8.a_2 action2 = this.action;
                j8.c_2 onToggle2 = this.onToggle;
                j8.c_2 onConfigure2 = this.onConfigure;
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LoginScreenKt.connectionHubSavedTab(stateHolder2, statusStore2, onEdit2, onDelete2, onSelect2, action2, onToggle2, onConfigure2, (Composer) composer, i2);
                break;
            default:
                UiState stateHolder3 = this.stateHolder;
                RouterStatusStore statusStore3 = this.statusStore;
                j8.c_2 onEdit3 = this.onEdit;
                j8.c_2 onDelete3 = this.onDelete;
                j8.c_2 onSelect3 = this.onSelect;
                j8.a_2 action3 = this.action;
                j8.c_2 onToggle3 = this.onToggle;
                j8.c_2 onConfigure3 = this.onConfigure;
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LoginScreenKt.connectionHubSavedTab(stateHolder3, statusStore3, onEdit3, onDelete3, onSelect3, action3, onToggle3, onConfigure3, (Composer) composer, i3);
                break;
        }
        return v7.y.a;
    }
}
