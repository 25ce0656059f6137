/*
 * Restart callback for three dialog composables. Compose calls it with a Composer to re-run
 * bulkVlanDialog for kind 0, addSingleVlanDialog for kind 1 or editVlanDialog for any other kind.
 * Each re-run uses the state and view model captured at the original call.
 */
package vlan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeContent implements Function2 {
    public final int kind;
    public final VlanUiState state;
    public final VlanViewModel viewModel;
    public final int changedFlags;

    public RecomposeContent(VlanUiState vlanUiState, VlanViewModel vlanViewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.state = vlanUiState;
        this.viewModel = vlanViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag value passed to invoke is unboxed and then ignored; only the flags saved at
        // construction reach the dialog.
        switch (kind) {
            case 0:
                // Setting the lowest bit marks the re-run as forced. updateChangedFlags then
                // adjusts the saved bits for a restart, so the dialog runs instead of skipping on
                // stale change information.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VlanScreenKt.bulkVlanDialog(this.state, this.viewModel, composer, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VlanScreenKt.addSingleVlanDialog(this.state, this.viewModel, composer, updateChangedFlags2);
                break;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VlanScreenKt.editVlanDialog(this.state, this.viewModel, composer, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
