package app.backup.ui;

import app.routes.Clipboard;

import ui.alerts.NavigationLambda;

/**
 * Click action that resets the backup view model and then navigates to the clipboard route.
 */
public final class ReportLogAction implements j8.a_2 {
    public final int kind;
    public final BackupViewModel viewModel;
    public final o1.y navController;

    public ReportLogAction(final BackupViewModel viewModel, final o1.y navController, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(){
        String route;
        NavigationLambda action;
        // Both kinds run the same steps and differ only in the navigation option value passed.
        switch (this.kind) {
        case 0 -> {
            // State is reset before navigating so the next screen starts without old backup
            // results.
            viewModel.resetState();
            route = Clipboard.route((String) null);
            action = new NavigationLambda(22);
            navController.c(action, route);
        }
        default -> {
            viewModel.resetState();
            route = Clipboard.route((String) null);
            action = new NavigationLambda(26);
            navController.c(action, route);
        }
        };

        return v7.y.a;
    }
}
