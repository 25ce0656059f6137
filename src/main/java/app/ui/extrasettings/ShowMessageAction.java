/*
 * A click action that dismisses the auth-required prompt on the view model and then navigates to
 * the route returned by Clipboard.buildRoute(null). The MultiLambda options builder depends on
 * kind: 18 for kind 0 and 22 for every other kind.
 */
package app.ui.extrasettings;

import app.routes.Clipboard;
import androidx.navigation.NavController;
import app.network2.MultiLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShowMessageAction implements Function0 {
    public final int kind;
    public final ExtraSettingsViewModel viewModel;
    public final NavController navigator;

    public ShowMessageAction(ExtraSettingsViewModel viewModel, NavController navigator, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The prompt is dismissed before navigate is called, so its state is already
                // cleared when the destination changes.
                this.viewModel.dismissAuthRequired();
                String route = Clipboard.buildRoute(null);
                Function1 builder = new MultiLambda(18);
                this.navigator.navigate(route, builder);
                break;
            }
            default: {
                this.viewModel.dismissAuthRequired();
                String route = Clipboard.buildRoute(null);
                Function1 builder = new MultiLambda(22);
                this.navigator.navigate(route, builder);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
