/*
 * Restart block that calls HotspotScreenKt.HotspotForm again with the exact arguments captured
 * when the block was built. Compose calls invoke with a composer. The block passes the stored
 * state, the selection set, the six callbacks and the stored changed flags, and it ignores the
 * incoming flag value. Both switch branches do the same thing, so variant has no effect.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HotspotFormLambda implements Function2 {
    public final int variant;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function1 onToggle;
    public final int changed;
    public final UiState state;
    public final Set selected;
    public final Function1 onSelect;
    public final Function1 onEdit;
    public final Function1 onDelete;

    /**
     * Arguments arrive in HotspotForm's own order and are forwarded in that order. A new
     * HotspotForm parameter has to be added here in the same position.
     */
    public HotspotFormLambda(UiState state, Set selected, Function1 onSelect, Function1 onEdit, Function0 onConfirm, Function0 onCancel, Function1 onToggle, Function1 onDelete, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onToggle = onToggle;
        this.onDelete = onDelete;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is ORed into the stored flags before updateChangedFlags adjusts them. For
                // example, a stored changed = 6 becomes 7.
                HotspotScreenKt.HotspotForm(this.state, this.selected, this.onSelect, this.onEdit, this.onConfirm, this.onCancel, this.onToggle, this.onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                HotspotScreenKt.HotspotForm(this.state, this.selected, this.onSelect, this.onEdit, this.onConfirm, this.onCancel, this.onToggle, this.onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
