package app.ui.queue;

import app.routes.Clipboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

/**
 * Click handler. mode picks the k_2 argument, 0 gives 11 and any other value gives 15. Both
 * branches clear the message first, then navigate with the clipboard text.
 */
public final class LoadAction implements Function0 {
    public final int mode;
    public final NavController navigator;
    public final QueueViewModel viewModel;

    public LoadAction(QueueViewModel queueViewModel, NavController navController, int mode) {
        this.mode = mode;
        this.viewModel = queueViewModel;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.clearMessage();
                // Read at click time, not when the handler is built, so the text is whatever is on
                // the clipboard when the user taps.
                String clip = Clipboard.getText(null);
                y8.k_2 builder = new y8.k_2(11);
                this.navigator.navigate(clip, builder);
                return Unit.INSTANCE;
            default:
                this.viewModel.clearMessage();
                String clip2 = Clipboard.getText(null);
                y8.k_2 builder2 = new y8.k_2(15);
                this.navigator.navigate(clip2, builder2);
                return Unit.INSTANCE;
        }
    }
}
