/*
 * Click handler that first clears the view model's message and then navigates to the route
 * returned by Clipboard.buildRoute(null). The navigation options come from a SwitchLambda whose
 * variant depends on the mode.
 */
package app.ui.queue;

import app.routes.Clipboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.logs.SwitchLambda;

import androidx.navigation.NavController;

public final class LoadAction implements Function0<Unit> {
    public final int mode;
    public final NavController navigator;
    public final QueueViewModel viewModel;

    public LoadAction(QueueViewModel queueViewModel, NavController navController, int mode) {
        this.mode = mode;
        this.viewModel = queueViewModel;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Mode 0 hands variant 11 to the options builder, and every other mode hands it 21. Apart
        // from that the branches are identical, and both clear the message before calling
        // navigate.
        switch (this.mode) {
            case 0:
                this.viewModel.clearMessage();
                String clip = Clipboard.buildRoute(null);
                SwitchLambda builder = new SwitchLambda(11);
                this.navigator.navigate(clip, (Function1) builder);
                return Unit.INSTANCE;
            default:
                this.viewModel.clearMessage();
                String clip2 = Clipboard.buildRoute(null);
                SwitchLambda builder2 = new SwitchLambda(21);
                this.navigator.navigate(clip2, (Function1) builder2);
                return Unit.INSTANCE;
        }
    }
}
