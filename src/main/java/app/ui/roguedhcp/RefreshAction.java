/*
 * Click handler for the rogue DHCP screen: it resets the view model's state, then navigates to the
 * route built by Clipboard.buildRoute with a null argument. The variant picks the SwitchLambda
 * options for that navigation: 21 for variant 0 and 0 for any other value.
 */
package app.ui.roguedhcp;

import androidx.navigation.NavController;
import app.ui.logs.SwitchLambda;
import app.routes.Clipboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RefreshAction implements Function0<Unit> {
    // Selects which navigation options are used
    public final int variant;
    public final RogueDhcpViewModel viewModel;
    public final NavController navController;

    public RefreshAction(RogueDhcpViewModel viewModel, NavController navController, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0: {
                // resetState runs before navigate in both branches, so the view model is cleared
                // before the destination changes.
                this.viewModel.resetState();
                String str = null;
                // A null argument is passed to buildRoute in both branches, so the target route is
                // the same for every variant.
                String originPath = Clipboard.buildRoute(str);
                // Both variants pop the back stack up to and including the login route.
                SwitchLambda options = new SwitchLambda(21);
                this.navController.navigate(originPath, (Function1) options);
                break;
            }
            default: {
                this.viewModel.resetState();
                String str2 = null;
                String originPath2 = Clipboard.buildRoute(str2);
                // Every variant other than 0 uses option index 0.
                SwitchLambda options = new SwitchLambda(0);
                this.navController.navigate(originPath2, (Function1) options);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
