package ui.ipbindings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class serves all sort menu entries. classId picks the order: 0 is IpAsc, 1 is IpDesc, 2 is
 * MacAsc, 3 is ServerAsc, and any other value is TypeAsc.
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
                ipBindingsViewModel.setSort(SortOrder.IpAsc);
                IpBindingsScreenKt.setShowMenu(mutableState, false);
                break;
            case 1:
                ipBindingsViewModel.setSort(SortOrder.IpDesc);
                IpBindingsScreenKt.setShowMenu(mutableState, false);
                break;
            case 2:
                ipBindingsViewModel.setSort(SortOrder.MacAsc);
                IpBindingsScreenKt.setShowMenu(mutableState, false);
                break;
            case 3:
                ipBindingsViewModel.setSort(SortOrder.ServerAsc);
                IpBindingsScreenKt.setShowMenu(mutableState, false);
                break;
            default:
                ipBindingsViewModel.setSort(SortOrder.TypeAsc);
                IpBindingsScreenKt.setShowMenu(mutableState, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
