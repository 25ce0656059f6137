package app.mikrotik.operation;

import r.w;

/**
 * Coroutine context element carrying a dispatcher; all instances share one key, so a context holds
 * at most one.
 */
public final class DispatcherKeyElement extends z7.a_2 {
    public static final w Key = new w(8);

    public final j8.a_2 dispatcher;

    public DispatcherKeyElement(j8.a_2 dispatcher) {
        super(Key);
        this.dispatcher = dispatcher;
    }
}
