package firewall;

import app.routes.Clipboard;

import app.ui.roguedhcp.NavigationLambda;

import v7.y;

/**
 * Clears the screen message, then hands the clipboard text and a navigation lambda to writer. kind
 * only chooses which lambda is used.
 */
public final class ReportAction implements j8.a_2 {

    public final int kind;
    public final FirewallViewModel viewModel;
    public final o1.y writer;

    public ReportAction(FirewallViewModel firewallViewModel, o1.y navigator, int i) {
        this.kind = i;
        this.viewModel = firewallViewModel;
        this.writer = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The message is cleared before moving on, so it does not reappear on return.
                this.viewModel.clearMessage();
                String route = Clipboard.getText(null);
                this.writer.c(new NavigationLambda(28), route);
                return y.a;
            }
            default: {
                this.viewModel.clearMessage();
                String route = Clipboard.getText(null);
                this.writer.c(new NavBuilderLambda(5), route);
                return y.a;
            }
        }
    }

}
