package app.ui.usermanager;

import app.routes.Route;
import app.ui.logs.SwitchLambda;

/**
 * Click handler that clears the view model error and then navigates; kind picks the option lambda
 * passed to the navigation call.
 */
public final class ViewModelClickAction implements j8.a_2 {
    public final int kind;
    public final UsersViewModel viewModel;
    public final o1.y navController;

    public ViewModelClickAction(UsersViewModel viewModel, o1.y navController, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override // j8.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The error is cleared before navigating so that it does not show again on return.
                this.viewModel.clearError();
                String routeName = Route.build(null);
                // The two kinds differ only in this constructor argument, 11 versus 21.
                SwitchLambda switchLambda = new SwitchLambda(11);
                o1.y navController = this.navController;
                navController.c(switchLambda, routeName);
                return v7.y.a;
            default:
                this.viewModel.clearError();
                String routeName2 = Route.build(null);
                SwitchLambda switchLambda2 = new SwitchLambda(21);
                o1.y navController2 = this.navController;
                navController2.c(switchLambda2, routeName2);
                return v7.y.a;
        }
    }
}
