/*
 * Click handler that clears the view model's interface selection by calling selectInterface(null),
 * then returns Unit.
 */
package app.fendevia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
    public final int variant;
    public final TrafficViewModel viewModel;

    public ResetAction(TrafficViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // All three branches are identical, so the variant given to the constructor does not
        // change the effect.
        switch (this.variant) {
            case 0:
                this.viewModel.selectInterface(null);
                break;
            case 1:
                this.viewModel.selectInterface(null);
                break;
            default:
                this.viewModel.selectInterface(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
