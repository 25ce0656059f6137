/*
 * A coroutine context element carrying a Function0 called dispatcher, looked up by the static Key.
 * All instances share that key, so adding one to a context replaces any other instance already
 * there.
 */
package app.mikrotik.operation;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class DispatcherKeyElement extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<DispatcherKeyElement> Key = new CoroutineContext.Key<DispatcherKeyElement>() {};

    public final Function0 dispatcher;

    public DispatcherKeyElement(Function0 dispatcher) {
        super(Key);
        this.dispatcher = dispatcher;
    }
}
