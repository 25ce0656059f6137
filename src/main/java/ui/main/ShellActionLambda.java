/*
 * Packs a destination, the route current before selection and a NavController into a no-argument
 * callback that hands all three to handleRouteSelection.
 */
package ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

public final class ShellActionLambda implements Function0 {
    public final WorkspaceDestination $item;
    /**
     * Captured when the callback is built, not when it runs, so a route change after construction
     * is not reflected here.
     */
    public final String $routeBeforeSelection;
    public final NavController $navController;
    public final int id;

    public ShellActionLambda(WorkspaceDestination workspaceDestination, String routeBeforeSelection, NavController navController, int id) {
        this.id = id;
        this.$item = workspaceDestination;
        this.$routeBeforeSelection = routeBeforeSelection;
        this.$navController = navController;
    }

    @Override
    public final Object invoke() {
        // All three branches make the same call with the same arguments, so id never changes the
        // outcome.
        switch (this.id) {
            case 0:
                PremiumWorkspaceShellKt.handleRouteSelection(this.$routeBeforeSelection, this.$navController, this.$item);
                break;
            case 1:
                PremiumWorkspaceShellKt.handleRouteSelection(this.$routeBeforeSelection, this.$navController, this.$item);
                break;
            default:
                PremiumWorkspaceShellKt.handleRouteSelection(this.$routeBeforeSelection, this.$navController, this.$item);
                break;
        }
        return Unit.INSTANCE;
    }
}
