package ui.networktree;

import app.topology2.FlatNode;

/**
 * A no-argument action that hands its captured node to the callback. Every variant makes the same
 * call.
 */
public final class CallbackInvoker implements j8.a_2 {
    public final int variant;
    public final j8.c_2 callback;
    public final FlatNode node;

    public CallbackInvoker(j8.c_2 callback, FlatNode node, int variant) {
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
        return v7.y.a;
    }
}
