/*
 * A no-argument callback that resets the alerts view model and then navigates to the route
 * Clipboard.buildRoute(null) returns. kind only picks the options block passed to navigate: 0 uses
 * MappingLambda(27), and any other value uses a NavigationLambda(0).
 */
package ui.alerts;

import app.routes.Clipboard;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ui.accesspoints.MappingLambda;
import androidx.navigation.NavController;

public final class DeferredAction implements Function0<Unit> {
    public final AlertsViewModel owner;
    public final NavController navigator;
    public final int kind;

    public DeferredAction(AlertsViewModel owner, NavController navigator, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.navigator = navigator;
    }

    @Override
    public final Unit invoke() {
        // Every kind other than 0, negatives included, takes the second path.
        switch (kind) {
            case 0:
                return navigateWithDefaultLambda(owner, navigator);
            default:
                return navigateWithNavigationLambda(owner, navigator);
        }
    }

    private static final Unit navigateWithDefaultLambda(AlertsViewModel alertsViewModel, NavController navController) {
        // Reset comes before building the route and navigating, so if it throws, no navigation
        // happens.
        alertsViewModel.reset();
        String expandedRouteKey = Clipboard.buildRoute(null);
        MappingLambda defaultLambda = new MappingLambda(27);
        // The Function1 is the options builder block that NavController.navigate(route, builder)
        // applies to this navigation.
        navController.navigate(expandedRouteKey, (Function1) defaultLambda);
        return Unit.INSTANCE;
    }

    private static final Unit navigateWithNavigationLambda(AlertsViewModel alertsViewModel, NavController navController) {
        alertsViewModel.reset();
        String expandedRouteKey = Clipboard.buildRoute(null);
        NavigationLambda navigationLambda = new NavigationLambda(0);
        navController.navigate(expandedRouteKey, (Function1) navigationLambda);
        return Unit.INSTANCE;
    }
}
