package vlan.ui;

import base.Unit;
import composelambda.NodeFactory;

/**
 * Reload action handed to the UI; both variants call loadVlans, so the variant does not change
 * behaviour.
 */
public final class VlanReloadAction implements NodeFactory {
    public final int variant;
    public final VlanViewModel vm;

    public VlanReloadAction(VlanViewModel viewModel, int i) {
        this.variant = i;
        this.vm = viewModel;
    }

    @Override // composelambda.NodeFactory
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
