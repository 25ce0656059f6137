/*
 * Restart body for BridgeSortBar. It keeps every argument of one BridgeSortBar call and, when
 * Compose invokes it with a composer, repeats that call with the same values and freshly derived
 * changed masks.
 */
package app.ui.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposableLayoutWrapper implements Function2 {
    public final UiState state;
    public final List items;
    public final List groups;
    public final boolean enabled;
    public final boolean checked;
    public final boolean selected;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onDismiss;
    public final Function1 onSelect;
    public final Function0 icon;
    public final Function1 onChange;
    public final Function1 onSubmit;
    /**
     * flags goes to BridgeSortBar unchanged, just before the composer, while flags1 and flags2 are
     * the two changed masks.
     */
    public final int flags;
    public final int flags1;
    public final int flags2;

    public ComposableLayoutWrapper(UiState uiState, List items, List groups, boolean enabled, boolean checked, boolean selected, Function1 onClick, Function1 onLongClick, Function1 onDismiss, Function1 onSelect, Function0 icon, Function1 onChange, Function1 onSubmit, int f1, int f2, int f3) {
        this.state = uiState;
        this.items = items;
        this.groups = groups;
        this.enabled = enabled;
        this.checked = checked;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.icon = icon;
        this.onChange = onChange;
        this.onSubmit = onSubmit;
        this.flags = f1;
        this.flags1 = f2;
        this.flags2 = f3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in bit 0 forces the first mask's recompose bit, so a flags1 of 4 becomes 5 before
        // updateChangedFlags, and flags2 gets no such bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        // The argument order must follow BridgeSortBar's parameter list exactly, since every value
        // is positional and several share a type.
        BridgeHostsScreenKt.BridgeSortBar(this.state, this.items, this.groups, this.enabled, this.checked, this.selected, this.onClick, this.onLongClick, this.onDismiss, this.onSelect, this.icon, this.onChange, this.onSubmit, this.flags, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
