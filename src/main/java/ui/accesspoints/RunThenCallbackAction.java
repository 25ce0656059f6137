package ui.accesspoints;

/**
 * Clears the view model error and then runs the optional callback. Both action codes behave the
 * same way.
 */
public final class RunThenCallbackAction implements j8.a_2 {
    public final int action;
    public final j8.a_2 callback;
    public final ApDiscoveryViewModel viewModel;

    public RunThenCallbackAction(ApDiscoveryViewModel apDiscoveryViewModel, j8.a_2 nodeFactory, int i) {
        this.action = i;
        this.viewModel = apDiscoveryViewModel;
        this.callback = nodeFactory;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        v7.y unit = v7.y.a;
        j8.a_2 nodeFactory = this.callback;
        switch (i) {
            case 0:
                this.viewModel.clearError();
                // A null callback is allowed. Only the error is cleared in that case.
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
