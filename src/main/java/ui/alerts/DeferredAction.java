package ui.alerts;

import app.routes.Clipboard;
import j8.a_2;
import v7.y;
import vlan.ui.DefaultLambda;

public final class DeferredAction implements a_2 {
    public final AlertsViewModel owner;
    public final o1.y navigator;
    public final int kind;

    public DeferredAction(AlertsViewModel owner, o1.y navigator, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return navigateWithDefaultLambda(owner, navigator);
            default:
                return navigateWithNavigationLambda(owner, navigator);
        }
    }

    private static final y navigateWithDefaultLambda(AlertsViewModel alertsViewModel, o1.y navController) {
        alertsViewModel.reset();
        String expandedRouteKey = Clipboard.buildRoute(null);
        DefaultLambda defaultLambda = new DefaultLambda(27);
        navController.c(defaultLambda, expandedRouteKey);
        return y.a;
    }

    private static final y navigateWithNavigationLambda(AlertsViewModel alertsViewModel, o1.y navController) {
        alertsViewModel.reset();
        String expandedRouteKey = Clipboard.buildRoute(null);
        NavigationLambda navigationLambda = new NavigationLambda(0);
        navController.c(navigationLambda, expandedRouteKey);
        return y.a;
    }
}
