/*
 * Restart block for SubscriberComposables.UserSelectionWorkspace. It stores all twelve arguments
 * and both changed masks of one call, and invoke repeats that call with a new Composer. The
 * composable receives two masks because it has more parameters than a single mask covers.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {

    /**
     * Stored as given and read only in invoke, where every value leads to the same call.
     */
    public final int kind;

    public final UiState state;

    public final Set ids;

    public final Function1 onSelect;

    public final Function1 onToggle;

    public final Function0 primaryAction;

    public final Function0 secondaryAction;

    public final Function0 tertiaryAction;

    public final Function0 fourthAction;

    public final Function1 onItemClick;

    public final Function1 onItemLongClick;

    public final Function1 onItemEdit;

    public final Function1 onItemDelete;

    public final int changed;

    public final int changed1;

    public ToolbarContentLambda(UiState state, Set ids, Function1 onSelect, Function1 onToggle, Function0 primaryAction, Function0 secondaryAction, Function0 tertiaryAction, Function0 fourthAction, Function1 onItemClick,
            Function1 onItemLongClick, Function1 onItemEdit, Function1 onItemDelete, int changed, int changed1, int kind) {
        this.kind = kind;
        this.state = state;
        this.ids = ids;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.fourthAction = fourthAction;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onItemEdit = onItemEdit;
        this.onItemDelete = onItemDelete;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // Kind 0 and every other value make the same UserSelectionWorkspace call, so kind does not
        // change the outcome.
        switch (kind) {
            case 0:
                {
                    // The force bit belongs to the first mask only, so 1 is ORed into changed but
                    // not into changed1; both masks still pass through updateChangedFlags before
                    // the call.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                    SubscriberComposables.UserSelectionWorkspace(state, ids, onSelect, onToggle, primaryAction, secondaryAction, tertiaryAction, fourthAction, onItemClick, onItemLongClick, onItemEdit, onItemDelete, composer, changedFlags, changedFlags1);
                    break;
                }
            default:
                {
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                    SubscriberComposables.UserSelectionWorkspace(state, ids, onSelect, onToggle, primaryAction, secondaryAction, tertiaryAction, fourthAction, onItemClick, onItemLongClick, onItemEdit, onItemDelete, composer, changedFlags, changedFlags1);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
