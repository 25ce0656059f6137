package app.ui.notificationsettings;

import composelambda.NodeFactory;
import core.Unit;

/**
 * Reset action for the view model; both opcode branches run the same steps.
 */
public final class ActionCallback implements NodeFactory {
    public final int $opCode;

    public final NotificationSettingsViewModel viewModel;
    public final NodeFactory onDone;


    public ActionCallback(NotificationSettingsViewModel viewModel, NodeFactory onDone,
            int i) {
        this.$opCode = i;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        switch ($opCode) {
            case 0:
                {
                    // The state is reset before onDone runs, so the callback sees the cleared
                    // state.
                    viewModel.resetState();
                    NodeFactory nodeFactory = this.onDone;
                    // onDone is optional, and a null one is skipped.
                    if (nodeFactory != null) {
                        nodeFactory.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    viewModel.resetState();
                    NodeFactory nodeFactory = this.onDone;
                    if (nodeFactory != null) {
                        nodeFactory.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
