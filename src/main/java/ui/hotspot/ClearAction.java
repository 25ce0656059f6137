/*
 * Click handler bound to one hotspot view model. Variants 0 and 1 both call refresh. Any other
 * variant clears the search by setting the query to an empty string.
 */
package ui.hotspot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAction implements Function0 {

    public final int variant;

    public final HotspotViewModel viewModel;

    public ClearAction(HotspotViewModel hotspotViewModel, int i) {
        this.variant = i;
        this.viewModel = hotspotViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.refresh();
                break;
            case 1:
                this.viewModel.refresh();
                break;
            default:
                this.viewModel.setSearchQuery("");
                break;
        }
        return Unit.INSTANCE;
    }
}
