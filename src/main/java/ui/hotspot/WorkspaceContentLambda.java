/*
 * Restart block for two SubscriberComposables views. An instance stores the seven arguments and
 * the changed mask of one call, and invoke repeats either UserSelectionList or UserSelectionCards
 * with a new Composer. Kinds 0 and 1 route to UserSelectionList, while 2 and any other value route
 * to UserSelectionCards.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WorkspaceContentLambda implements Function2 {

    // Selects which composable this instance restarts.
    public final int kind;

    public final UiState state;

    public final Set ids;

    public final Function1 onSelect;

    public final Function1 onToggle;

    public final Function0 primaryAction;

    public final Function0 secondaryAction;

    public final Function1 onItemClick;

    public final int changed;

    /**
     * kind is stored as given and checked only in invoke. A caller restarting UserSelectionList
     * must pass 0 or 1; any other value restarts UserSelectionCards instead.
     */
    public WorkspaceContentLambda(UiState state, Set ids, Function1 onSelect, Function1 onToggle, Function0 primaryAction, Function0 secondaryAction, Function1 onItemClick, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.ids = ids;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.onItemClick = onItemClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // ORing 1 sets the force bit, so the restarted list runs rather than skipping.
                    // The second invoke argument is not read in any branch.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SubscriberComposables.UserSelectionList(state, ids, onSelect, onToggle, primaryAction, secondaryAction, onItemClick, composer, changedFlags);
                    break;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SubscriberComposables.UserSelectionList(state, ids, onSelect, onToggle, primaryAction, secondaryAction, onItemClick, composer, changedFlags);
                    break;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The same stored arguments and mask go to UserSelectionCards, so both
                    // composables must keep an identical parameter order.
                    SubscriberComposables.UserSelectionCards(state, ids, onSelect, onToggle, primaryAction, secondaryAction, onItemClick, composer, changedFlags);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SubscriberComposables.UserSelectionCards(state, ids, onSelect, onToggle, primaryAction, secondaryAction, onItemClick, composer, changedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
