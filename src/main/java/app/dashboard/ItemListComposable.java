package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

/** Recomposes {@link ToolbarControls#ItemList} with the captured items and actions; every branch makes the same call. */
public final class ItemListComposable implements j8.e_2 {
    /**
     * The list is held by reference; changes made to it elsewhere show up on the next
     * recomposition.
     */
    public final List items;
    public final j8.a_2 primaryAction;
    public final boolean primaryEnabled;
    public final j8.a_2 secondaryAction;
    public final boolean secondaryEnabled;
    public final j8.a_2 tertiaryAction;
    public final boolean tertiaryEnabled;
    public final int changedFlags;
    public final int index;

    public ItemListComposable(List items, j8.a_2 primaryAction, boolean primaryEnabled, j8.a_2 secondaryAction, boolean secondaryEnabled, j8.a_2 tertiaryAction, boolean tertiaryEnabled, int changedFlags, int index) {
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
        // Both branches are identical, so the index has no effect on output.
        switch (index) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing in bit 1 forces ItemList to recompose regardless of the changed flags it
                // had.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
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
        return v7.y.a;
    }
}
