/*
 * Provides a no-argument callback that clears the view model's state and then runs an optional
 * follow-up action, returning Unit as a Kotlin Function0 must.
 */
package app.ui.notificationsettings;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActionCallback implements Function0 {
    public final int $opCode;

    public final NotificationSettingsViewModel viewModel;
    public final Function0 onDone;


    public ActionCallback(NotificationSettingsViewModel viewModel, Function0 onDone,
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
                    // The reset comes before onDone, so any follow-up runs only after the state is
                    // cleared.
                    viewModel.resetState();
                    Function0 nodeFactory = this.onDone;
                    // onDone may be null; in that case only the reset happens.
                    if (nodeFactory != null) {
                        nodeFactory.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    viewModel.resetState();
                    Function0 nodeFactory = this.onDone;
                    if (nodeFactory != null) {
                        nodeFactory.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
