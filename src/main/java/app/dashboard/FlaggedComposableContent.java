/*
 * Captures the four enable flags, four callbacks and the modifier of one ToolbarButtons call so
 * the toolbar can be redrawn. Invoke takes a Composer, sets the force bit in the stored change
 * flags and replays the call with every captured value in the original order.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes {@link ToolbarControls#ToolbarButtons} with the captured flags, callbacks and modifier. */
public final class FlaggedComposableContent implements Function2 {
    public final boolean canRefresh;
    public final boolean canAdd;
    public final boolean canSearch;
    public final boolean canFilter;
    public final Function0 onRefresh;
    public final Function0 onAdd;
    public final Function0 onSearch;
    public final Function0 onFilter;
    public final Modifier modifier;
    /**
     * Change flags from the original call. They are reused on each replay after the force bit is
     * added.
     */
    public final int changedFlags;

    public FlaggedComposableContent(boolean canRefresh, boolean canAdd, boolean canSearch, boolean canFilter, Function0 onRefresh, Function0 onAdd, Function0 onSearch, Function0 onFilter, Modifier modifier, int changedFlags) {
        this.canRefresh = canRefresh;
        this.canAdd = canAdd;
        this.canSearch = canSearch;
        this.canFilter = canFilter;
        this.onRefresh = onRefresh;
        this.onAdd = onAdd;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.changedFlags = changedFlags;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing in 1 forces ToolbarButtons to recompose. For example, stored flags 4 become 5
        // before updateChangedFlags adjusts them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Each flag is passed together with its callback's position: refresh, add, search, then
        // filter, followed by the modifier.
        ToolbarControls.ToolbarButtons(canRefresh, canAdd, canSearch, canFilter, onRefresh, onAdd, onSearch, onFilter, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
