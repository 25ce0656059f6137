/*
 * Click handler that closes any open menus on the hosts view model and then navigates. The route
 * is the string returned by Clipboard.getText(null). The variant only picks which ActionHandlers
 * block goes with that route.
 */
package ui.hotspot;

import app.routes.Clipboard;
import firewall.ActionHandlers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;

public final class HotspotNavAction implements Function0 {

    public final int variant;

    public final HostsViewModel viewModel;

    public final NavController navController;

    public HotspotNavAction(HostsViewModel hostsViewModel, NavController navController, int i) {
        this.variant = i;
        this.viewModel = hostsViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // In both branches, menus are dismissed before navigation starts.
                this.viewModel.dismissMenus();
                String comment = Clipboard.getText(null);
                // Variant 0 passes ActionHandlers(17); every other variant passes
                // ActionHandlers(19) below.
                ActionHandlers handler = new ActionHandlers(17);
                this.navController.navigate(comment, handler);
                break;
            default:
                this.viewModel.dismissMenus();
                String address = Clipboard.getText(null);
                ActionHandlers handler2 = new ActionHandlers(19);
                this.navController.navigate(address, handler2);
                break;
        }
        return Unit.INSTANCE;
    }
}
