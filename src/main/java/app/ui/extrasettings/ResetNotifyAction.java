/*
 * Click action that clears the hotspot view model's transient state and then navigates to the
 * route string returned by Clipboard.getText(null). The two kinds run the same steps and differ
 * only in the NavigationLambda code, 9 or 11, passed as navigate's second argument.
 */
package app.ui.extrasettings;

import app.routes.Clipboard;
import app.ui.roguedhcp.NavigationLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;

public final class ResetNotifyAction implements Function0 {
    public final int kind;
    /**
     * Navigation controller that receives the route after the state is cleared.
     */
    public final NavController sink;
    public final HotspotViewModel viewModel;

    public ResetNotifyAction(HotspotViewModel viewModel, NavController navigator, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.sink = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // In both branches clearTransient runs first, and only then is the route read and navigate
        // called.
        switch (this.kind) {
            case 0:
                this.viewModel.clearTransient();
                String string = Clipboard.getText(null);
                NavigationLambda navigationLambda = new NavigationLambda(9);
                this.sink.navigate(string, navigationLambda);
                return Unit.INSTANCE;
            default:
                this.viewModel.clearTransient();
                String string2 = Clipboard.getText(null);
                NavigationLambda navigationLambda2 = new NavigationLambda(11);
                this.sink.navigate(string2, navigationLambda2);
                return Unit.INSTANCE;
        }
    }
}
