package app.ui.extrasettings;

import app.routes.Clipboard;
import app.ui.roguedhcp.NavigationLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared body for two no-argument callbacks; kind selects which NavigationLambda code is sent, 9
 * for kind 0 and 11 for any other value.
 */
public final class ResetNotifyAction implements Function0 {
    public final int kind;
    public final o1.y sink;
    public final HotspotViewModel viewModel;

    public ResetNotifyAction(HotspotViewModel viewModel, o1.y navigator, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.sink = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Transient view-model state is cleared before the clipboard text is read and
                // handed to the navigator, so the next screen starts from a reset state.
                this.viewModel.clearTransient();
                String string = Clipboard.getText(null);
                NavigationLambda navigationLambda = new NavigationLambda(9);
                this.sink.c(navigationLambda, string);
                return Unit.INSTANCE;
            default:
                this.viewModel.clearTransient();
                String string2 = Clipboard.getText(null);
                NavigationLambda navigationLambda2 = new NavigationLambda(11);
                this.sink.c(navigationLambda2, string2);
                return Unit.INSTANCE;
        }
    }
}
