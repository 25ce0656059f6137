/*
 * Click action that calls prepare on the card generator presenter and then navigates to the route
 * from Clipboard.getRoute(null). The two kind values differ only in the navigation options object
 * passed along.
 */
package ui.cardgenerator;

import app.network2.MultiLambda;
import app.routes.Clipboard;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.navigation.NavController;

public final class NavigateAction implements Function0 {
    /**
     * Selects the options: 0 builds MultiLambda(18), and any other value builds MultiLambda(22).
     */
    public final int kind;
    public final CardGeneratorPresenter $presenter;
    public final NavController $navController;

    public NavigateAction(CardGeneratorPresenter cardGeneratorPresenter, NavController navController, int kind) {
        this.kind = kind;
        this.$presenter = cardGeneratorPresenter;
        this.$navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // prepare is called before navigate in both branches.
                this.$presenter.prepare();
                String route = Clipboard.getRoute(null);
                MultiLambda options = new MultiLambda(18);
                this.$navController.navigate(route, options);
                break;
            }
            default: {
                this.$presenter.prepare();
                String route = Clipboard.getRoute(null);
                MultiLambda options = new MultiLambda(22);
                this.$navController.navigate(route, options);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
