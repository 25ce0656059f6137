/*
 * Resumption frame for RouterCredentialsStore.loadCredentials: it stores the value the suspended
 * call resumed with and re-enters that method with itself as the continuation.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DContinuation extends ContinuationImpl {
    public Object owner;
    public Object key;
    public Object result;
    public int label;
    public final RouterCredentialsStore store;

    public DContinuation(RouterCredentialsStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells loadCredentials it is being resumed from this frame, not
        // called afresh.
        this.label |= Integer.MIN_VALUE;
        return this.store.loadCredentials(null, this);
    }
}
