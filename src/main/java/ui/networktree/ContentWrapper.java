package ui.networktree;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Restart lambda that recomposes ActionButtons.render with the captured arguments. */
public final class ContentWrapper implements j8.e_2 {
    /**
     * Captured arguments are replayed unchanged on every restart, so a recomposition always sees
     * the values from the call that scheduled it.
     */
    public final String title;
    public final j8.c_2 style;
    public final int columns;
    public final int rows;
    public final j8.a_2 leadingAction;
    public final j8.a_2 trailingAction;
    public final j8.a_2 extraAction;
    public final int changedFlags;

    public ContentWrapper(String title, j8.c_2 style, int columns, int rows, j8.a_2 leadingAction, j8.a_2 trailingAction, j8.a_2 extraAction, int changedFlags) {
        this.title = title;
        this.style = style;
        this.columns = columns;
        this.rows = rows;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.extraAction = extraAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The low bit is forced on in the changed flags so render treats this as a forced
        // recomposition rather than skipping with the captured values.
        ActionButtons.render(this.title, this.style, this.columns, this.rows, this.leadingAction, this.trailingAction, this.extraAction, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return v7.y.a;
    }
}
