/*
 * Wraps a one-argument callback and a fixed FlatNode into a no-argument action, so code that
 * expects a Function0 can later hand that node to the callback.
 */
package ui.networktree;

import app.topology2.FlatNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    /**
     * Selects the switch branch in invoke; any value other than 0 goes to the default branch,
     * which makes the same call.
     */
    public final int variant;
    public final Function1 callback;
    public final FlatNode node;

    public CallbackInvoker(Function1 callback, FlatNode node, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.node);
                break;
            default:
                this.callback.invoke(this.node);
                break;
        }
        // Returns Unit to satisfy the Kotlin Function0 contract; whatever the callback returns is
        // discarded.
        return Unit.INSTANCE;
    }
}
