package ui.ipbindings;

import app.fendevia.LambdaDispatcher;
import app.routes.Clipboard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Resets the view model state, then navigates to the Clipboard route with a null argument. Both
 * branches do the same steps and differ only in the code given to LambdaDispatcher: 20 for classId
 * 0, and 26 otherwise.
 */
public final class ExportClick implements Function0 {
    public final o1.y $export;
    public final IpBindingsViewModel $viewModel;
    public final int classId;

    public ExportClick(IpBindingsViewModel ipBindingsViewModel, o1.y navController, int i) {
        this.classId = i;
        this.$viewModel = ipBindingsViewModel;
        this.$export = navController;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        IpBindingsViewModel ipBindingsViewModel = this.$viewModel;
        switch (i) {
            case 0:
                // The reset happens before navigation, so the destination does not see stale state
                // from this screen.
                ipBindingsViewModel.resetState();
                String route = Clipboard.buildRoute(null);
                o1.y navController = this.$export;
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(20);
                navController.c(lambdaDispatcher, route);
                break;
            default:
                ipBindingsViewModel.resetState();
                String route2 = Clipboard.buildRoute(null);
                o1.y navController2 = this.$export;
                LambdaDispatcher lambdaDispatcher2 = new LambdaDispatcher(26);
                navController2.c(lambdaDispatcher2, route2);
                break;
        }
        return Unit.INSTANCE;
    }
}
