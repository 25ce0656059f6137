/*
 * Captures the full argument list of DashboardQuickActionsCard and replays it when Compose calls
 * invoke with a Composer, so a recompose scope can redraw the quick-actions card by itself. The
 * incoming changed argument is ignored, and both flag masks come from the stored fields.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableToggleContent implements Function2 {

    public final boolean checked;
    public final boolean enabled;
    public final boolean selected;
    public final boolean loading;
    /**
     * The five callbacks are passed to the card by position, so reordering these fields or the
     * constructor parameters changes which card parameter each one fills.
     */
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final boolean highlighted;
    public final boolean compact;
    /**
     * Changed mask captured from the enclosing call; invoke sets bit 0 on it and re-encodes it
     * before passing it on.
     */
    public final int changedFlags;
    /**
     * Handed to the card exactly as captured, with no re-encoding.
     */
    public final int defaultFlags;

    public ComposableToggleContent(
            boolean checked,
            boolean enabled,
            boolean selected,
            boolean loading,
            Function0 onClick,
            Function0 onLongClick,
            Function0 onEdit,
            Function0 onDelete,
            Function0 onDismiss,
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
        // Bit 0 forces the card to recompose. The changed mask is re-encoded for the new recompose
        // scope; the default mask is passed as stored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updatedDefault = defaultFlags;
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
        return Unit.INSTANCE;
    }
}
