/*
 * Captures the items, three actions with their enabled flags and change flags of one ItemList
 * call, and replays that call on invoke. The Composer is cast from the first argument, and the int
 * second argument is unboxed but not read. The force bit is added to the stored flags before each
 * call.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes {@link ToolbarControls#ItemList} with the captured items and actions; every branch makes the same call. */
public final class ItemListComposable implements Function2 {
    public final List items;
    public final Function0 primaryAction;
    public final boolean primaryEnabled;
    public final Function0 secondaryAction;
    public final boolean secondaryEnabled;
    public final Function0 tertiaryAction;
    public final boolean tertiaryEnabled;
    /**
     * Change flags from the original call. Each replay ORs in 1 before updating them.
     */
    public final int changedFlags;
    /**
     * Read only by the switch in invoke. Index 0 and any other value both reach ItemList with the
     * same arguments.
     */
    public final int index;

    public ItemListComposable(List items, Function0 primaryAction, boolean primaryEnabled, Function0 secondaryAction, boolean secondaryEnabled, Function0 tertiaryAction, boolean tertiaryEnabled, int changedFlags, int index) {
        this.index = index;
        this.items = items;
        this.primaryAction = primaryAction;
        this.primaryEnabled = primaryEnabled;
        this.secondaryAction = secondaryAction;
        this.secondaryEnabled = secondaryEnabled;
        this.tertiaryAction = tertiaryAction;
        this.tertiaryEnabled = tertiaryEnabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 forces ItemList to recompose. For example, stored flags 8 become
                // 9.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Arguments follow constructor order: items, then each action directly followed by
                // its enabled flag.
                ToolbarControls.ItemList(items, primaryAction, primaryEnabled, secondaryAction, secondaryEnabled, tertiaryAction, tertiaryEnabled, composer, updateChangedFlags);
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ToolbarControls.ItemList(items, primaryAction, primaryEnabled, secondaryAction, secondaryEnabled, tertiaryAction, tertiaryEnabled, composer, updateChangedFlags);
                break;
            }

        }
        return Unit.INSTANCE;
    }
}
