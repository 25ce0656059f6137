package app.ui.bridge;

import kotlin.Unit;
import androidx.navigation.NavController;
import app.routes.Clipboard;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.networktools.UiMapper;

/**
 * One click handler class serves two actions, chosen by kind (the session-expired dialog's OK and
 * its dismissal). Both clear the expired flag, then go to the router login.
 */
public final class ActionCallback implements Function0 {
    public final int kind;
    public final BridgeHostsViewModel viewModel;
    public final NavController navigator;

    public ActionCallback(BridgeHostsViewModel bridgeHostsViewModel, NavController navController, int i) {
        this.kind = i;
        this.viewModel = bridgeHostsViewModel;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 navigates with mapper 8. Every other kind uses mapper 11.
        switch (kind) {
            case 0: {
                viewModel.clearSessionExpired();
                String readText = Clipboard.buildRoute(null);
                UiMapper mapper = new UiMapper(8);
                this.navigator.navigate(readText, (Function1) mapper);
                break;
            }
            default: {
                viewModel.clearSessionExpired();
                String readText2 = Clipboard.buildRoute(null);
                UiMapper mapper2 = new UiMapper(11);
                this.navigator.navigate(readText2, (Function1) mapper2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
