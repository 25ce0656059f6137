package ui.ipbindings;

import app.fendevia.LambdaDispatcher;
import app.routes.Clipboard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;

/**
 * Resets the view model state, then navigates to the Clipboard route with a null argument. Both
 * branches do the same steps and differ only in the code given to LambdaDispatcher: 20 for classId
 * 0, and 26 otherwise.
 */
public final class ExportClick implements Function0 {
    public final NavController $export;
    public final IpBindingsViewModel $viewModel;
    public final int classId;

    public ExportClick(IpBindingsViewModel ipBindingsViewModel, NavController navController, int i) {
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
                NavController navController = this.$export;
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(20);
                navController.navigate(route, lambdaDispatcher);
                break;
            default:
                ipBindingsViewModel.resetState();
                String route2 = Clipboard.buildRoute(null);
                NavController navController2 = this.$export;
                LambdaDispatcher lambdaDispatcher2 = new LambdaDispatcher(26);
                navController2.navigate(route2, lambdaDispatcher2);
                break;
        }
        return Unit.INSTANCE;
    }
}
