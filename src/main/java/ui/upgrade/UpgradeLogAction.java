/*
 * Resets the upgrade view model's state and then navigates to the route built by
 * Clipboard.buildRoute(null). Both branches do these two steps in that order, so the state is
 * cleared before the next screen appears. They differ only in the NavActionLambda handed to
 * navigate as its options builder: selector 20 for $r8$classId 0, and 22 for any other value.
 */
package ui.upgrade;

import app.navigation.NavActionLambda;

import app.routes.Clipboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavController;

public final class UpgradeLogAction implements Function0 {
    public final int $r8$classId;
    public final NavController $navController;
    public final UpgradeViewModel $viewModel;

    public UpgradeLogAction(UpgradeViewModel upgradeViewModel, NavController navController, int classId) {
        this.$r8$classId = classId;
        this.$viewModel = upgradeViewModel;
        this.$navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.$viewModel.resetState();
                this.$navController.navigate(Clipboard.buildRoute(null), (Function1) new NavActionLambda(20));
                return Unit.INSTANCE;
            default:
                this.$viewModel.resetState();
                this.$navController.navigate(Clipboard.buildRoute(null), (Function1) new NavActionLambda(22));
                return Unit.INSTANCE;
        }
    }
}
