package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * This class holds every argument of DashboardQuickActionsCard so the call can be replayed when
 * its scope recomposes.
 */
public final class ComposableToggleContent implements j8.e_2 {

    public final boolean checked;
    public final boolean enabled;
    public final boolean selected;
    public final boolean loading;
    public final j8.a_2 onClick;
    public final j8.a_2 onLongClick;
    public final j8.a_2 onEdit;
    public final j8.a_2 onDelete;
    public final j8.a_2 onDismiss;
    public final Modifier modifier;
    public final boolean highlighted;
    public final boolean compact;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableToggleContent(
            boolean checked,
            boolean enabled,
            boolean selected,
            boolean loading,
            j8.a_2 onClick,
            j8.a_2 onLongClick,
            j8.a_2 onEdit,
            j8.a_2 onDelete,
            j8.a_2 onDismiss,
            Modifier modifier,
            boolean highlighted,
            boolean compact,
            int changedFlags,
            int defaultFlags
    ) {
        this.checked = checked;
        this.enabled = enabled;
        this.selected = selected;
        this.loading = loading;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.compact = compact;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Bit 0 forces the card to recompose. Both masks are re-encoded for the new recompose
        // scope.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updatedDefault = RecomposeScopeImplKt.updateChangedFlags(defaultFlags);
        // The arguments are passed in the stored order, which must match the card's parameter list
        // position by position. Several slots share the same type, so a reorder compiles but wires
        // the wrong callbacks.
        DashboardQuickActionsCardKt.DashboardQuickActionsCard(
                checked,
                enabled,
                selected,
                loading,
                onClick,
                onLongClick,
                onEdit,
                onDelete,
                onDismiss,
                modifier,
                highlighted,
                compact,
                composer,
                updatedChanged,
                updatedDefault
        );
        return v7.y.a;
    }
}
