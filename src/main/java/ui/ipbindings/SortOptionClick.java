package ui.ipbindings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class serves all sort menu entries. classId picks the order by BindingSort's ordinal: 0 is IpAsc, 1 is IpDesc, 2 is
 * HostAsc (the MAC entry), 3 is HostDesc (server), and any other value is ServerAsc (type).
 */
public final class SortOptionClick implements Function0 {
    public final MutableState $showMenu$delegate;
    public final IpBindingsViewModel $viewModel;
    public final int classId;

    public SortOptionClick(IpBindingsViewModel ipBindingsViewModel, MutableState mutableState, int i) {
        this.classId = i;
        this.$viewModel = ipBindingsViewModel;
        this.$showMenu$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        MutableState mutableState = this.$showMenu$delegate;
        IpBindingsViewModel ipBindingsViewModel = this.$viewModel;
        // An unknown classId falls through to TypeAsc instead of failing, so a new entry with a
        // wrong id sorts by type without any error.
        switch (i) {
            case 0:
                // The order is set before the menu closes. In every branch, choosing an option
                // also dismisses the menu.
                ipBindingsViewModel.setSort(BindingSort.IpAsc);
                mutableState.setValue(Boolean.FALSE);
                break;
            case 1:
                ipBindingsViewModel.setSort(BindingSort.IpDesc);
                mutableState.setValue(Boolean.FALSE);
                break;
            case 2:
                ipBindingsViewModel.setSort(BindingSort.HostAsc);
                mutableState.setValue(Boolean.FALSE);
                break;
            case 3:
                ipBindingsViewModel.setSort(BindingSort.HostDesc);
                mutableState.setValue(Boolean.FALSE);
                break;
            default:
                ipBindingsViewModel.setSort(BindingSort.ServerAsc);
                mutableState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
