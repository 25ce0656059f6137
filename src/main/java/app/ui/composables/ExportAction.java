/*
 * Click handler that refreshes the scan view model and then navigates to the route from
 * Clipboard.buildRoute with a null argument. Both variants follow the same path and differ only in
 * the number given to LambdaDispatcher, which navigate receives as its options builder.
 */
package app.ui.composables;

import app.cardbatch.LambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavController;
import app.routes.Clipboard;

public final class ExportAction implements Function0 {
    // Selects the navigation options passed along with the route.
    public final int variant;
    public final ScanViewModel viewModel;
    public final NavController navigator;

    public ExportAction(ScanViewModel scanViewModel, NavController navigator, int variant) {
        this.variant = variant;
        this.viewModel = scanViewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // refresh is called before navigate in each branch, so it is issued while this
                // screen is still current.
                this.viewModel.refresh();
                String route = Clipboard.buildRoute(null);
                // Variant 0 passes 2 here, and every other variant passes 5 below.
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(2);
                this.navigator.navigate(route, (Function1) lambdaDispatcher);
                break;
            default:
                this.viewModel.refresh();
                String otherRoute = Clipboard.buildRoute(null);
                LambdaDispatcher otherDispatcher = new LambdaDispatcher(5);
                this.navigator.navigate(otherRoute, (Function1) otherDispatcher);
                break;
        }
        return Unit.INSTANCE;
    }
}
