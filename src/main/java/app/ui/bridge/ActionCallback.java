package app.ui.bridge;

import app.common.Unit;
import app.nav.NavController;
import app.routes.Clipboard;
import composelambda.NodeFactory;
import ui.networktools.UiMapper;

/**
 * One click handler class serves two actions, chosen by kind. Both clear the view-model error,
 * then navigate with the clipboard text.
 */
public final class ActionCallback implements NodeFactory {
    public final int kind;
    public final BridgeHostsViewModel viewModel;
    public final NavController navigator;

    public ActionCallback(BridgeHostsViewModel bridgeHostsViewModel, NavController navController, int i) {
        this.kind = i;
        this.viewModel = bridgeHostsViewModel;
        this.navigator = navController;
    }

    @Override // composelambda.NodeFactory
    public final Object invoke() {
        // Kind 0 navigates with mapper 8. Every other kind uses mapper 11.
        switch (kind) {
            case 0: {
                viewModel.clearError();
                String readText = Clipboard.readText(null);
                UiMapper mapper = new UiMapper(8);
                this.navigator.navigate(mapper, readText);
                break;
            }
            default: {
                viewModel.clearError();
                String readText2 = Clipboard.readText(null);
                UiMapper mapper2 = new UiMapper(11);
                this.navigator.navigate(mapper2, readText2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
