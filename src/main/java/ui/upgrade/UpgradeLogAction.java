package ui.upgrade;

import app.navigation.NavActionLambda;

import app.routes.Clipboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action that resets the upgrade state before navigating to the clipboard route. The reset
 * comes first, so going back later starts from a clean state.
 */
public final class UpgradeLogAction implements Function0 {
    public final int $r8$classId;
    public final o1.y $navController;
    public final UpgradeViewModel $viewModel;

    public UpgradeLogAction(UpgradeViewModel upgradeViewModel, o1.y navController, int classId) {
        this.$r8$classId = classId;
        this.$viewModel = upgradeViewModel;
        this.$navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.$viewModel.resetState();
                // The two ids differ only in the navigation action number they pass.
                this.$navController.c(new NavActionLambda(20), Clipboard.route(null));
                return Unit.INSTANCE;
            default:
                this.$viewModel.resetState();
                this.$navController.c(new NavActionLambda(22), Clipboard.route(null));
                return Unit.INSTANCE;
        }
    }
}
