/*
 * Navigation handler for the hotspot screen: it closes the view model's dialog, then navigates to
 * the route that Clipboard.buildRoute(null) returns.
 */
package ui.hotspot;

import app.routes.Clipboard;

import kotlin.jvm.functions.Function0;

import firewall.ActionHandlers;

import kotlin.Unit;
import androidx.navigation.NavController;

public final class RouterInfo implements Function0 {
    // Selects which navigation target invoke() uses.
    public final int variant;
    public final HotspotViewModel viewModel;
    public final NavController navController;

    public RouterInfo(HotspotViewModel hotspotViewModel, NavController navController, int i) {
        this.variant = i;
        this.viewModel = hotspotViewModel;
        this.navController = navController;
    }

    @Override
    public Object invoke() {
        String strC;
        switch (this.variant) {
            // Both variants dismiss and navigate to the same route; they differ only in the
            // options lambda passed as navigate's second argument, ActionHandlers(24) or
            // CardBottomLambda(7).
            case 0:
                this.viewModel.dismissDialog();
                strC = Clipboard.buildRoute(null);
                ActionHandlers actionHandlers = new ActionHandlers(24);
                this.navController.navigate(strC, actionHandlers);
                break;
            // Any variant other than 0 lands here.
            default:
                this.viewModel.dismissDialog();
                strC = Clipboard.buildRoute(null);
                CardBottomLambda cardBottomLambdaWithProfile = new CardBottomLambda(7);
                this.navController.navigate(strC, cardBottomLambdaWithProfile);
                break;
        }
        return Unit.INSTANCE;
    }
}
