/*
 * Zero-argument action, run through Function0, that rewrites the screen state held in the view
 * model's uiState flow and then navigates to the route returned by Clipboard.route(null). The
 * state is replaced with a copy that NeighborsUiState.copy builds from the current value. Both
 * branches run the same steps. They differ only in the kind number passed to NavigationLambda,
 * which configures the navigation options.
 */
package app.ui.neighbors;

import app.routes.Clipboard;

import ui.alerts.NavigationLambda;

import androidx.navigation.NavController;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExportCsvAction implements Function0 {
    /**
     * Only 0 selects the first branch; every other value takes the default branch.
     */
    public final int kind;
    public final NeighborsViewModel viewModel;
    public final NavController callback;

    public ExportCsvAction(NeighborsViewModel neighborsViewModel, NavController navController, int kind) {
        this.kind = kind;
        this.viewModel = neighborsViewModel;
        this.callback = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The state is updated before navigate is called, so the flow already holds the
                // new state when navigation begins.
                MutableStateFlow uiState = this.viewModel.uiState;
                Object value;
                // Retry the compare-and-set until the updated state is stored
                while (!uiState.compareAndSet(value = uiState.getValue(), NeighborsUiState.copy((NeighborsUiState) value, false, null, null, null, false, 15))) {}
                String route = Clipboard.route(null);
                NavController navController = this.callback;
                // NavigationLambda(13) is the options builder for this branch; the default branch
                // passes 16 instead.
                navController.navigate(route, new NavigationLambda(13));
                return Unit.INSTANCE;
            }
            default: {
                MutableStateFlow uiState = this.viewModel.uiState;
                Object value;
                // This is the same loop as in the first branch. If another writer changes uiState
                // between getValue and compareAndSet, the comparison fails and the copy is rebuilt
                // from the newer value instead of overwriting it.
                while (!uiState.compareAndSet(value = uiState.getValue(), NeighborsUiState.copy((NeighborsUiState) value, false, null, null, null, false, 15))) {}
                String route = Clipboard.route(null);
                NavController navController2 = this.callback;
                navController2.navigate(route, new NavigationLambda(16));
                return Unit.INSTANCE;
            }
        }
    }
}
