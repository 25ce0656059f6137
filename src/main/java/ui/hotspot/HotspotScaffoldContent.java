/*
 * Restart block that recomposes the hosts tab with the same arguments it was first called with. It
 * stores the UI state, the current selection set and seven callbacks. It forwards them in a fixed
 * order to HotspotScreenKt.HostsTab along with the composer. Both variants make the identical
 * call, so the variant value does not change what is drawn.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Set;

public final class HotspotScaffoldContent implements Function2 {

    public final int variant;

    public final UiState uiState;

    public final Function1 onSelect;

    public final Set selection;

    public final Function1 onToggle;

    public final Function1 onEdit;

    public final Function0 onConfirm;

    public final Function0 onDismiss;

    public final Function0 onRetry;

    public final Function0 onCancel;

    /**
     * Flags from the first call. Each restart reuses them rather than the integer Compose passes
     * in.
     */
    public final int changed;

    public HotspotScaffoldContent(UiState uiState, Function1 onSelect, Set set, Function1 onToggle, Function1 onEdit, Function0 onConfirm, Function0 onDismiss, Function0 onRetry, Function0 onCancel, int i, int i2) {
        this.variant = i2;
        this.uiState = uiState;
        this.onSelect = onSelect;
        this.selection = set;
        this.onToggle = onToggle;
        this.onEdit = onEdit;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 of the stored flags forces HostsTab to recompose instead of
                // skipping. The callbacks are passed exactly as stored, with no wrapping.
                HotspotScreenKt.HostsTab(this.uiState, this.onSelect, this.selection, this.onToggle, this.onEdit, this.onConfirm, this.onDismiss, this.onRetry, this.onCancel, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer it2 = (Composer) obj;
                ((Integer) obj2).intValue();
                HotspotScreenKt.HostsTab(this.uiState, this.onSelect, this.selection, this.onToggle, this.onEdit, this.onConfirm, this.onDismiss, this.onRetry, this.onCancel, it2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
