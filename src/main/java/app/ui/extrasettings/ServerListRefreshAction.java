/*
 * Callback that clears the hotspot view model's state; the kind is stored, but both branches call
 * clearState, so every kind behaves the same.
 */
package app.ui.extrasettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServerListRefreshAction implements Function0 {
    public final int kind;
    public final HotspotViewModel viewModel;

    public ServerListRefreshAction(HotspotViewModel hotspotViewModel, int i) {
        this.kind = i;
        this.viewModel = hotspotViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.clearState();
                return Unit.INSTANCE;
            default:
                this.viewModel.clearState();
                return Unit.INSTANCE;
        }
    }
}
