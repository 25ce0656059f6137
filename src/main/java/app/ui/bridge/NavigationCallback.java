/*
 * Zero-argument callback that runs one view-model action chosen by kind: kind 2 clears the search
 * text with setSearch(""), and every other kind, including unknown ones, reloads the hosts.
 */
package app.ui.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationCallback implements Function0<Unit> {
    public final int kind;
    public final BridgeHostsViewModel viewModel;

    public NavigationCallback(BridgeHostsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (kind) {
            case 0:
                viewModel.loadHosts();
                return Unit.INSTANCE;
            case 1:
                viewModel.loadHosts();
                return Unit.INSTANCE;
            case 2:
                viewModel.setSearch("");
                return Unit.INSTANCE;
            default:
                viewModel.loadHosts();
                return Unit.INSTANCE;
        }
    }
}
