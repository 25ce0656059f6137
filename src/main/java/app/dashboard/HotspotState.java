/*
 * Callback bound to a DashboardViewModel and a NavController, with the variant chosen by the
 * caller. Variant 0 and the default branch call beforeNavigate and then navigate to the route that
 * Clipboard.buildRoute(null) returns, differing only in the StateHolderFactory options. Variant 1
 * restarts the view model's loading work instead of navigating.
 */
package app.dashboard;

import app.routes.Clipboard;
import app.subscription.StateHolderFactory;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class HotspotState implements Function0 {

    // Selects which navigation action invoke() runs.
    public final int variant;

    public final DashboardViewModel viewModel;

    public final NavController navController;

    public HotspotState(DashboardViewModel remoteAccessViewModel, NavController navController, int i) {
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
                this.navController.navigate(route, options);
                return Unit.INSTANCE;
            }
            case 1: {
                ScreenTrackingAction onLoaded = new ScreenTrackingAction(this.navController, 6);
                DashboardViewModel remoteAccessViewModel = this.viewModel;
                // The new generation number is taken before any teardown. It is handed to the
                // launched task together with onLoaded, a ScreenTrackingAction over the same
                // NavController.
                long incrementAndGet = remoteAccessViewModel.requestGeneration.counter.incrementAndGet();
                remoteAccessViewModel.requestTracker.clear();
                // Both jobs are cancelled with no cause and their fields set to null before the
                // state is reset and busy is set to false, so neither old job is still referenced
                // when the new task starts.
                Job job = remoteAccessViewModel.activeJob;
                if (job != null) {
                    job.cancel(null);
                }
                remoteAccessViewModel.activeJob = null;
                Job job2 = remoteAccessViewModel.pendingJob;
                if (job2 != null) {
                    job2.cancel(null);
                }
                remoteAccessViewModel.pendingJob = null;
                remoteAccessViewModel.resetState();
                remoteAccessViewModel.busy.set(false);
                // Runs in the view model's scope with the default context and start mode, so the
                // task is cancelled when that scope is.
                BuildersKt.launch(ViewModelKt.getViewModelScope(remoteAccessViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(remoteAccessViewModel, incrementAndGet, onLoaded, null));
                return Unit.INSTANCE;
            }
            default: {
                this.viewModel.beforeNavigate();
                String route = Clipboard.buildRoute(null);
                StateHolderFactory options = new StateHolderFactory(22);
                this.navController.navigate(route, options);
                return Unit.INSTANCE;
            }
        }
    }
}
