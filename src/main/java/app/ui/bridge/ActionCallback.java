package app.ui.bridge;

import kotlin.Unit;
import androidx.navigation.NavController;
import app.routes.Clipboard;
import kotlin.jvm.functions.Function0;
import ui.networktools.UiMapper;

/**
 * One click handler class serves two actions, chosen by kind. Both clear the view-model error,
 * then navigate with the clipboard text.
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
                viewModel.clearError();
                String readText = Clipboard.readText(null);
                UiMapper mapper = new UiMapper(8);
                this.navigator.navigate(readText, mapper);
                break;
            }
            default: {
                viewModel.clearError();
                String readText2 = Clipboard.readText(null);
                UiMapper mapper2 = new UiMapper(11);
                this.navigator.navigate(readText2, mapper2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
