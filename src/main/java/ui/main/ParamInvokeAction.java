/*
 * Wraps a one-argument action and a WorkspaceActionItem into a no-argument callback that passes
 * the item to the action and returns Unit.
 */
package ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ParamInvokeAction implements Function0 {
    public final Function1 $action;
    public final WorkspaceActionItem $item;
    public final int id;

    public ParamInvokeAction(Function1 action, WorkspaceActionItem workspaceActionItem, int id) {
        this.id = id;
        this.$action = action;
        this.$item = workspaceActionItem;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so id has no effect on the outcome.
        switch (this.id) {
            case 0:
                this.$action.invoke(this.$item);
                break;
            default:
                this.$action.invoke(this.$item);
                break;
        }
        return Unit.INSTANCE;
    }
}
