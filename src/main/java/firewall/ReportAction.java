/*
 * Clears the view model's message, then navigates to the route returned by
 * Clipboard.getText(null). kind only picks the navigation options lambda: NavigationLambda(28) for
 * 0, NavBuilderLambda(5) for any other value.
 */
package firewall;

import app.routes.Clipboard;

import app.ui.roguedhcp.NavigationLambda;

import kotlin.Unit;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;

public final class ReportAction implements Function0 {

    public final int kind;
    public final FirewallViewModel viewModel;
    public final NavController writer;

    public ReportAction(FirewallViewModel firewallViewModel, NavController navigator, int i) {
        this.kind = i;
        this.viewModel = firewallViewModel;
        this.writer = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // In both branches the message is cleared before navigation is requested.
                this.viewModel.clearMessage();
                String route = Clipboard.getText(null);
                this.writer.navigate(route, new NavigationLambda(28));
                return Unit.INSTANCE;
            }
            default: {
                this.viewModel.clearMessage();
                String route = Clipboard.getText(null);
                this.writer.navigate(route, new NavBuilderLambda(5));
                return Unit.INSTANCE;
            }
        }
    }

}
