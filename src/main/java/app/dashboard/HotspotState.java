package app.dashboard;

import app.routes.Clipboard;
import app.subscription.StateHolderFactory;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Navigation or reload action bound to the remote-access view model. Variants 0 and 2 navigate to
 * the same route and differ only in the nav options code.
 */
public final class HotspotState implements j8.a_2 {

    // Selects which navigation action invoke() runs.
    public final int variant;

    public final RemoteAccessViewModel viewModel;

    public final o1.y navController;

    public HotspotState(RemoteAccessViewModel remoteAccessViewModel, o1.y navController, int i) {
        this.variant = i;
        this.viewModel = remoteAccessViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.viewModel.beforeNavigate();
                String route = Clipboard.buildRoute(null);
                StateHolderFactory options = new StateHolderFactory(17);
                this.navController.c(options, route);
                return v7.y.a;
            }
            case 1: {
                ScreenTrackingAction onLoaded = new ScreenTrackingAction(this.navController, 6);
                RemoteAccessViewModel remoteAccessViewModel = this.viewModel;
                // Bumping the generation first lets the new CoroutineTask mark results from older
                // requests as stale, if it compares against this value.
                long incrementAndGet = ((AtomicLong) remoteAccessViewModel.requestGeneration.counter).incrementAndGet();
                remoteAccessViewModel.requestTracker.clear();
                // The active and pending jobs are cancelled and cleared before the state reset, so
                // no old job can write into the state after it has been reset.
                v8.m1_2 job = remoteAccessViewModel.activeJob;
                if (job != null) {
                    job.cancel(null);
                }
                remoteAccessViewModel.activeJob = null;
                v8.m1_2 job2 = remoteAccessViewModel.pendingJob;
                if (job2 != null) {
                    job2.cancel(null);
                }
                remoteAccessViewModel.pendingJob = null;
                remoteAccessViewModel.resetState();
                // busy is cleared before the new coroutine is launched, so the reload starts from
                // an idle state.
                remoteAccessViewModel.busy.set(false);
                v8.b0.B(androidx.lifecycle.u0_2.g(remoteAccessViewModel), null, new CoroutineTask(remoteAccessViewModel, incrementAndGet, onLoaded, null), 3);
                return v7.y.a;
            }
            default: {
                this.viewModel.beforeNavigate();
                String route = Clipboard.buildRoute(null);
                StateHolderFactory options = new StateHolderFactory(22);
                this.navController.c(options, route);
                return v7.y.a;
            }
        }
    }
}
