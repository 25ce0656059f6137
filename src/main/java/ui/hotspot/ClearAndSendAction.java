/*
 * Zero-argument callback that clears the client list view model and then navigates. The route is
 * the string returned by Clipboard.text(null). The two branches differ only in the ActionHandlers
 * value passed as navigate's second argument: 9 for kind 0 and 11 for any other kind, so a kind of
 * 5 behaves like kind 1.
 */
package ui.hotspot;

import app.routes.Clipboard;
import firewall.ActionHandlers;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAndSendAction implements Function0 {
    public final int kind;
    public final ClientListViewModel viewModel;
    public final NavController navigator;

    public ClearAndSendAction(ClientListViewModel clientListViewModel, NavController navController, int i) {
        this.kind = i;
        this.viewModel = clientListViewModel;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // resetState runs before navigate, so the state is already cleared if navigation
                // throws.
                this.viewModel.resetState();
                String text = Clipboard.text(null);
                ActionHandlers handler = new ActionHandlers(9);
                this.navigator.navigate(text, handler);
                break;
            default:
                this.viewModel.resetState();
                String text2 = Clipboard.text(null);
                ActionHandlers handler2 = new ActionHandlers(11);
                this.navigator.navigate(text2, handler2);
                break;
        }
        return Unit.INSTANCE;
    }
}
