/*
 * Wraps one ClientListViewModel call as a no-argument Kotlin function, so it can be passed
 * wherever a Function0 handler is expected. The kind field chooses which call runs, and invoke
 * returns Unit on every path.
 */
package ui.hotspot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Function0 {

    // Selects which view model action this instance runs.
    public final int kind;

    public final ClientListViewModel viewModel;

    public ActionRunnable(ClientListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Kinds 0, 1 and any value outside 0 to 2 all call refresh; only kind 2 calls
        // setSearchQuery instead.
        switch (this.kind) {
            case 0:
                this.viewModel.refresh();
                break;
            case 1:
                this.viewModel.refresh();
                break;
            case 2:
                this.viewModel.setSearchQuery("");
                break;
            default:
                this.viewModel.refresh();
                break;
        }
        return unit;
    }
}
