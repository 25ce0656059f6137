/*
 * Removes a fixed key from the view model's selected-id collection and ignores the argument it is
 * invoked with. The mode 0 branch and the default branch do the same removal, so the mode never
 * changes the outcome.
 */
package ui.hotspot;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DismissErrorCallback implements Function1 {
    public final String key;
    public final int mode;
    public final HotspotViewModel viewModel;

    public DismissErrorCallback(HotspotViewModel viewModel, String key, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                this.viewModel.getSelectedIds().remove(this.key);
                break;
            default:
                this.viewModel.getSelectedIds().remove(this.key);
                break;
        }
        return Unit.INSTANCE;
    }
}
