package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

/**
 * Recomposition entry for HotspotForm that reuses the arguments captured at the first call. Both
 * variants behave the same way.
 */
public final class HotspotFormLambda implements j8.e_2 {
    public final int variant;
    public final j8.a_2 onCancel;
    public final j8.a_2 onConfirm;
    public final j8.c_2 onToggle;
    public final int changed;
    public final UiState state;
    public final Set selected;
    public final j8.c_2 onSelect;
    public final j8.c_2 onEdit;
    public final j8.c_2 onDelete;

    public HotspotFormLambda(UiState state, Set selected, j8.c_2 onSelect, j8.c_2 onEdit, j8.a_2 onConfirm, j8.a_2 onCancel, j8.c_2 onToggle, j8.c_2 onDelete, int changed, int variant) {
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
                // Setting bit 1 forces this call to recompose. updateChangedFlags then turns the
                // captured "same" bits into "unknown" so nothing is skipped on stale information.
                HotspotScreenKt.HotspotForm(this.state, this.selected, this.onSelect, this.onEdit, this.onConfirm, this.onCancel, this.onToggle, this.onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                unit = v7.y.a;
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                HotspotScreenKt.HotspotForm(this.state, this.selected, this.onSelect, this.onEdit, this.onConfirm, this.onCancel, this.onToggle, this.onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                unit = v7.y.a;
                break;
            }
        }
        return unit;
    }
}
