package app.ui.roguedhcp;

import app.navigation.NavController;
import app.routes.Clipboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that resets the view model state and then navigates to the Clipboard route.
 */
public final class RefreshAction implements Function0 {
    // Selects which navigation options are used
    public final int variant;
    public final RogueDhcpViewModel viewModel;
    public final NavController navController;

    public RefreshAction(RogueDhcpViewModel viewModel, NavController navController, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Reset comes before navigating so the destination never sees stale screen state.
                this.viewModel.resetState();
                String str = null;
                // A null argument is passed to the route builder.
                String originPath = Clipboard.route(str);
                androidx.compose.ui.text.input.a_2 options = new androidx.compose.ui.text.input.a_2(27);
                // Variant 0 navigates with a_2(27); every other variant uses NavigateOptions(0).
                this.navController.navigate(options, originPath);
                break;
            }
            default: {
                this.viewModel.resetState();
                String str2 = null;
                String originPath2 = Clipboard.route(str2);
                NavigateOptions options = new NavigateOptions(0);
                this.navController.navigate(options, originPath2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
