/*
 * A zero-argument callback that asks the view model to reload its VLAN list. Both branches call
 * loadVlans, so the variant passed in has no effect on behavior.
 */
package vlan.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VlanReloadAction implements Function0 {
    public final int variant;
    public final VlanViewModel vm;

    public VlanReloadAction(VlanViewModel viewModel, int i) {
        this.variant = i;
        this.vm = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                vm.loadVlans();
                return Unit.INSTANCE;
            default:
                vm.loadVlans();
                return Unit.INSTANCE;
        }
    }
}
