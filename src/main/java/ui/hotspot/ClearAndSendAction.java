package ui.hotspot;

import app.routes.Clipboard;
import firewall.ActionHandlers;

/**
 * Action that resets the view model and then navigates with the clipboard text, using handler 9
 * for kind 0 or handler 11 for any other kind.
 */
public final class ClearAndSendAction implements j8.a_2 {
    public final int kind;
    public final ClientListViewModel viewModel;
    public final o1.y navigator;

    public ClearAndSendAction(ClientListViewModel clientListViewModel, o1.y navController, int i) {
        this.kind = i;
        this.viewModel = clientListViewModel;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is reset before navigation starts, so the destination never sees the
                // old list state.
                this.viewModel.resetState();
                String text = Clipboard.text(null);
                ActionHandlers handler = new ActionHandlers(9);
                this.navigator.c(handler, text);
                break;
            default:
                this.viewModel.resetState();
                String text2 = Clipboard.text(null);
                ActionHandlers handler2 = new ActionHandlers(11);
                this.navigator.c(handler2, text2);
                break;
        }
        return v7.y.a;
    }
}
