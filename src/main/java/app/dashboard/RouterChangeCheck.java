package app.dashboard;

import app.mikrotik.api.RouterOsApiSession;
import app.mikrotik.operation.OperationScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Guard run during card creation: throws unless the route is still active, the session's
 * command count and the credential generation still match the captured values, and no
 * router switch is in progress.
 */
public final class RouterChangeCheck implements Function0 {

    public final DashboardViewModel viewModel;
    public final OperationScope route;
    public final long cardId;
    public final long routerId;

    public RouterChangeCheck(DashboardViewModel viewModel, OperationScope route, long cardId, long routerId) {
        this.viewModel = viewModel;
        this.route = route;
        this.cardId = cardId;
        this.routerId = routerId;
    }

    @Override
    public Object invoke() {
        DashboardViewModel viewModel = this.viewModel;
        // All four conditions must hold. They are checked in this order, so a route that is no
        // longer active throws before the session is cast or read.
        if (viewModel.routerRegistry.isRouteActive(route)) {
            long currentId = ((RouterOsApiSession) viewModel.connection.session).commandCount.get();
            // cardId is compared with the live command count, so any command sent since capture
            // makes the check fail.
            if (cardId == currentId && viewModel.credentialGuard.isGenerationCurrent(routerId) && !((DashboardUiState) viewModel.getUiState().getValue()).isSwitchingRouter()) {
                return Unit.INSTANCE;
            }
        }
        throw new IllegalStateException("Router changed during card creation");
    }
}
