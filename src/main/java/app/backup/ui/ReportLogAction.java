/*
 * Resets the backup view model, then navigates to the route that Clipboard.buildRoute builds for a
 * null argument, passing a NavigationLambda as the navigate options. The two kinds differ only in
 * the number given to that lambda: 22 for kind 0 and 26 for any other kind. Because resetState
 * runs first, the view model is reset before navigation begins.
 */
package app.backup.ui;

import app.routes.Clipboard;

import ui.alerts.NavigationLambda;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReportLogAction implements Function0 {
    public final int kind;
    public final AutoBackupViewModel viewModel;
    public final NavController navController;

    public ReportLogAction(final AutoBackupViewModel viewModel, final NavController navController, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(){
        String route;
        NavigationLambda action;
        switch (this.kind) {
        case 0 -> {
            viewModel.resetState();
            route = Clipboard.buildRoute((String) null);
            action = new NavigationLambda(22);
            navController.navigate(route, (Function1) action);
        }
        default -> {
            viewModel.resetState();
            route = Clipboard.buildRoute((String) null);
            action = new NavigationLambda(26);
            navController.navigate(route, (Function1) action);
        }
        };

        return Unit.INSTANCE;
    }
}
