/*
 * Zero-argument callback that calls clearLogs on the actions object, reads a route string with
 * Clipboard.read(null), and asks the router to navigate with that route and a new ActionLambda.
 * The variant only changes the ActionLambda code: variant 0 uses 14, and any other variant uses
 * 16.
 */
package app.ui.cardmanagement;

import kotlin.jvm.functions.Function0;

import ui.cardgenerator.ActionLambda;

import routing.ScreenRouter;

import app.routes.Clipboard;

import kotlin.Unit;

public final class SendCommandAction implements Function0 {

    public final int variant;

    public final CardManagementActions actions;

    public final ScreenRouter router;

    public SendCommandAction(CardManagementActions actions, ScreenRouter router, int variant) {
        this.variant = variant;
        this.actions = actions;
        this.router = router;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.actions.clearLogs();
                String route = Clipboard.read(null);
                ActionLambda action = new ActionLambda(14);
                // Each invocation reads the route again and builds a new ActionLambda, so nothing
                // is cached between clicks.
                this.router.navigate(action, route);
                break;
            default:
                this.actions.clearLogs();
                String route2 = Clipboard.read(null);
                ActionLambda action2 = new ActionLambda(16);
                this.router.navigate(action2, route2);
                break;
        }
        return Unit.INSTANCE;
    }
}
