/*
 * Menu item handler that closes the sort and filter menu by writing false to the shared state and
 * then applies one sort or filter option on the view model. The variant chooses the option, and
 * the result is always Unit.
 */
package app.ui.composables;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterSelectAction implements Function0 {
    // 0-1 pick a sort option, 2-4 a filter option.
    public final int variant;
    public final ScanViewModel viewModel;
    public final MutableState menuState;

    public FilterSelectAction(ScanViewModel scanViewModel, MutableState mutableState, int variant) {
        this.variant = variant;
        this.viewModel = scanViewModel;
        this.menuState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Every branch closes the menu before setting the option, so the menu also shuts
                // when the option already selected is picked again.
                this.menuState.setValue(Boolean.FALSE);
                // Variants 0 and 1 change only the sort option. Variants 2 and up change only the
                // filter option.
                this.viewModel.setSortOption(SortOption.BY_IP);
                break;
            case 1:
                this.menuState.setValue(Boolean.FALSE);
                this.viewModel.setSortOption(SortOption.BY_MAC);
                break;
            case 2:
                this.menuState.setValue(Boolean.FALSE);
                this.viewModel.setFilterOption(FilterOption.ALL);
                break;
            case 3:
                this.menuState.setValue(Boolean.FALSE);
                this.viewModel.setFilterOption(FilterOption.IP_ONLY);
                break;
            // Variant 4 and any value outside 0 to 3, negatives included, land here. For example,
            // variant 9 selects MAC_ONLY just like 4.
            default:
                this.menuState.setValue(Boolean.FALSE);
                this.viewModel.setFilterOption(FilterOption.MAC_ONLY);
                break;
        }
        return Unit.INSTANCE;
    }
}
