package ui.cardgenerator;

import app.network2.MultiLambda;
import app.routes.Clipboard;
import composelambda.NodeFactory;

/**
 * Both branches reset the view model before navigating, so the next screen opens with cleared
 * state.
 */
public final class ExportActionHandler implements NodeFactory {
    public final int index;
    public final CardGeneratorViewModel viewModel;
    public final o1.y snackbarHost;

    public ExportActionHandler(CardGeneratorViewModel viewModel, o1.y navController, int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.snackbarHost = navController;
    }

    @Override
    public final Object invoke() {
        // The branches differ only in the callback handed to c alongside the route; index 0 uses
        // MultiLambda, others SimpleFieldCallback.
        switch (this.index) {
            case 0 : {
                this.viewModel.resetState();
                String route = Clipboard.valueFor(null);
                MultiLambda multiLambda = new MultiLambda(28);
                this.snackbarHost.c(multiLambda, route);
                break;
            }
            default : {
                this.viewModel.resetState();
                String route = Clipboard.valueFor(null);
                SimpleFieldCallback simpleFieldCallback = new SimpleFieldCallback(1);
                this.snackbarHost.c(simpleFieldCallback, route);
            }
        }
        return v7.y.a;
    }
}
