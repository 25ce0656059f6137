package app.ui.neighbors;

import app.routes.Clipboard;

import ui.alerts.NavigationLambda;

import o1.y;

import y8.d1_2;

/**
 * Clears the neighbors menu state, then opens the clipboard route; kind 0 and the default case
 * differ only in the navigation option they pass.
 */
public final class ExportCsvAction implements j8.a_2 {
    public final int kind;
    public final NeighborsViewModel viewModel;
    /**
     * Used as the navigation controller, despite the field name.
     */
    public final y callback;

    public ExportCsvAction(NeighborsViewModel neighborsViewModel, y navController, int kind) {
        this.kind = kind;
        this.viewModel = neighborsViewModel;
        this.callback = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                d1_2 uiState = this.viewModel.uiState;
                Object value;
                // Retry the compare-and-set until the updated state is stored
                while (!uiState.i(value = uiState.getValue(), NeighborsUiState.copy((NeighborsUiState) value, false, null, null, null, false, 15))) {}
                String route = Clipboard.route(null);
                y navController = this.callback;
                // The state change happens before navigating, so the menu is already closed when
                // the new screen opens.
                navController.c(new NavigationLambda(13), route);
                return v7.y.a;
            }
            default: {
                d1_2 uiState = this.viewModel.uiState;
                Object value;
                while (!uiState.i(value = uiState.getValue(), NeighborsUiState.copy((NeighborsUiState) value, false, null, null, null, false, 15))) {}
                String route = Clipboard.route(null);
                y navController2 = this.callback;
                // Uses navigation option 16 rather than 13, which is the only difference from kind
                // 0.
                navController2.c(new NavigationLambda(16), route);
                return v7.y.a;
            }
        }
    }
}
