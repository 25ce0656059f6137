/*
 * Click handler that first calls resetState on the card generator view model and then navigates
 * the held NavController to the route returned by Clipboard.valueFor(null). Both branches keep
 * that order, so the view model is cleared before the navigate call runs.
 */
package ui.cardgenerator;

import app.network2.MultiLambda;
import app.routes.Clipboard;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;
import kotlin.Unit;

public final class ExportActionHandler implements Function0 {
    public final int index;
    public final CardGeneratorViewModel viewModel;
    public final NavController snackbarHost;

    public ExportActionHandler(CardGeneratorViewModel viewModel, NavController navController, int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.snackbarHost = navController;
    }

    @Override
    public final Object invoke() {
        // Index 0 passes a MultiLambda(28) as the navigate options argument, and every other index
        // passes a SimpleFieldCallback(1). That argument is the only thing that differs between
        // the branches.
        switch (this.index) {
            case 0 : {
                this.viewModel.resetState();
                String route = Clipboard.valueFor(null);
                MultiLambda multiLambda = new MultiLambda(28);
                this.snackbarHost.navigate(route, multiLambda);
                break;
            }
            default : {
                this.viewModel.resetState();
                String route = Clipboard.valueFor(null);
                SimpleFieldCallback simpleFieldCallback = new SimpleFieldCallback(1);
                this.snackbarHost.navigate(route, simpleFieldCallback);
            }
        }
        return Unit.INSTANCE;
    }
}
