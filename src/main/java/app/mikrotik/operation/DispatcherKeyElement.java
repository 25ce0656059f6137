package app.mikrotik.operation;

import r.w;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.jvm.functions.Function0;

/**
 * Coroutine context element carrying a dispatcher; all instances share one key, so a context holds
 * at most one.
 */
public final class DispatcherKeyElement extends AbstractCoroutineContextElement {
    public static final w Key = new w(8);

    public final Function0 dispatcher;

    public DispatcherKeyElement(Function0 dispatcher) {
        super(Key);
        this.dispatcher = dispatcher;
    }
}
