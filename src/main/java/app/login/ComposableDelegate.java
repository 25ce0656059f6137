/*
 * Holds the arguments of a connectionHubSavedTab call so that Compose can run it again during
 * recomposition. The UI state, router status store and the edit, delete, select, toggle and
 * configure callbacks, plus one extra action, are stored once and passed back unchanged each time
 * invoke runs with a composer. The type field chooses a switch branch, but every branch makes the
 * same call with the same arguments.
 */
package app.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.common.RouterStatusStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDelegate implements Function2 {
    public final Function0 action;
    /**
     * Flags received from the original call; invoke sets their lowest bit and passes them through
     * updateChangedFlags before reuse.
     */
    public final int changedFlags;
    public final Function1 onConfigure;
    public final Function1 onDelete;
    public final Function1 onEdit;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final RouterStatusStore statusStore;
    public final UiState stateHolder;
    /**
     * Selects the switch branch in invoke. 0, 1 and any other value all reach the same
     * connectionHubSavedTab call, so changing one branch changes behaviour for only that type.
     */
    public final int type;

    /**
     * The int before type is stored as changedFlags. The order of parameters differs from the
     * order of fields, so callers must match this signature and not the field list.
     */
    public ComposableDelegate(UiState uiState, RouterStatusStore routerStatusStore, Function1 onEdit, Function1 onDelete, Function1 onSelect, Function0 action, Function1 onToggle, Function1 onConfigure, int i, int type) {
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
        // Each branch copies the fields into locals and calls connectionHubSavedTab. The changed
        // argument is unused; only the composer is read.
        switch (this.type) {
            case 0:
                UiState stateHolder = this.stateHolder;
                RouterStatusStore statusStore = this.statusStore;
                Function1 onEdit = this.onEdit;
                Function1 onDelete = this.onDelete;
                Function1 onSelect = this.onSelect;
                Function0 action = this.action;
                Function1 onToggle = this.onToggle;
                Function1 onConfigure = this.onConfigure;
                // Example: stored flags 6 become 7 before normalising, because OR with 1 sets bit
                // 0.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LoginScreenKt.connectionHubSavedTab(stateHolder, statusStore, onEdit, onDelete, onSelect, action, onToggle, onConfigure, (Composer) composer, i);
                break;
            case 1:
                UiState stateHolder2 = this.stateHolder;
                RouterStatusStore statusStore2 = this.statusStore;
                Function1 onEdit2 = this.onEdit;
                Function1 onDelete2 = this.onDelete;
                Function1 onSelect2 = this.onSelect;
                Function0 action2 = this.action;
                Function1 onToggle2 = this.onToggle;
                Function1 onConfigure2 = this.onConfigure;
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LoginScreenKt.connectionHubSavedTab(stateHolder2, statusStore2, onEdit2, onDelete2, onSelect2, action2, onToggle2, onConfigure2, (Composer) composer, i2);
                break;
            default:
                UiState stateHolder3 = this.stateHolder;
                RouterStatusStore statusStore3 = this.statusStore;
                Function1 onEdit3 = this.onEdit;
                Function1 onDelete3 = this.onDelete;
                Function1 onSelect3 = this.onSelect;
                Function0 action3 = this.action;
                Function1 onToggle3 = this.onToggle;
                Function1 onConfigure3 = this.onConfigure;
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LoginScreenKt.connectionHubSavedTab(stateHolder3, statusStore3, onEdit3, onDelete3, onSelect3, action3, onToggle3, onConfigure3, (Composer) composer, i3);
                break;
        }
        return Unit.INSTANCE;
    }
}
