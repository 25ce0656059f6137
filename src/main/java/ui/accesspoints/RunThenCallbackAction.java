/*
 * Clears the view model's error and then runs the optional callback; both action values take this
 * same path.
 */
package ui.accesspoints;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RunThenCallbackAction implements Function0 {
    public final int action;
    public final Function0 callback;
    public final ApDiscoveryViewModel viewModel;

    /**
     * callback may be null, in which case only the error is cleared.
     */
    public RunThenCallbackAction(ApDiscoveryViewModel apDiscoveryViewModel, Function0 nodeFactory, int i) {
        this.action = i;
        this.viewModel = apDiscoveryViewModel;
        this.callback = nodeFactory;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        Function0 nodeFactory = this.callback;
        switch (i) {
            case 0:
                // The error is cleared before the callback runs, whatever the action value.
                this.viewModel.clearError();
                if (nodeFactory != null) {
                    nodeFactory.invoke();
                }
                return unit;
            default:
                this.viewModel.clearError();
                if (nodeFactory != null) {
                    nodeFactory.invoke();
                }
                return unit;
        }
    }
}
