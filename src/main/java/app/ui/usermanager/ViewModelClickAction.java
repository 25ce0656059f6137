/*
 * Clears the view model's error, then navigates to the route from Clipboard.buildRoute(null),
 * passing a SwitchLambda as the Function1 options argument of navigate. The two kinds differ only
 * in the number given to SwitchLambda: 11 for kind 0 and 21 otherwise.
 */
package app.ui.usermanager;

import app.routes.Clipboard;
import app.ui.logs.SwitchLambda;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewModelClickAction implements Function0 {
    public final int kind;
    public final UsersViewModel viewModel;
    public final NavController navController;

    public ViewModelClickAction(UsersViewModel viewModel, NavController navController, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The error is cleared before navigate is called, so it stays cleared even if
                // navigation throws.
                this.viewModel.clearError();
                String routeName = Clipboard.buildRoute(null);
                SwitchLambda switchLambda = new SwitchLambda(11);
                NavController navController = this.navController;
                navController.navigate(routeName, (Function1) switchLambda);
                return Unit.INSTANCE;
            default:
                this.viewModel.clearError();
                String routeName2 = Clipboard.buildRoute(null);
                SwitchLambda switchLambda2 = new SwitchLambda(21);
                NavController navController2 = this.navController;
                navController2.navigate(routeName2, (Function1) switchLambda2);
                return Unit.INSTANCE;
        }
    }
}
