/*
 * Click handler that clears the view model's readout and then navigates to the route from
 * Clipboard.route(null). Navigation goes through a LambdaDispatcher built with 19 for variant 0
 * and 21 for any other variant, and the handler returns Unit.
 */
package app.fendevia;

import app.routes.Clipboard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import navigation.RouteNavigator;
import ui.hotspot.LambdaDispatcher;

public final class ClickAction implements Function0 {
    public final int variant;
    public final TrafficViewModel viewModel;
    public final RouteNavigator callback;

    public ClickAction(TrafficViewModel viewModel, RouteNavigator callback, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // clearReadout runs before navigate in both branches, so the view model is reset
                // before the route change is requested.
                this.viewModel.clearReadout();
                String route = Clipboard.route(null);
                LambdaDispatcher dispatcher = new LambdaDispatcher(19);
                this.callback.navigate(dispatcher, route);
                break;
            default:
                this.viewModel.clearReadout();
                String route2 = Clipboard.route(null);
                LambdaDispatcher dispatcher2 = new LambdaDispatcher(21);
                this.callback.navigate(dispatcher2, route2);
                break;
        }
        return Unit.INSTANCE;
    }
}
