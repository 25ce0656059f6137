/*
 * Resumption frame for RouterCredentialsStore.loadDevices: it stores the resumed value and
 * re-enters loadDevices with itself as continuation.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FContinuation2 extends ContinuationImpl {
    public Object owner;
    public String key;
    public Object result;
    public int label;
    public final RouterCredentialsStore store;

    public FContinuation2(RouterCredentialsStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.store.loadDevices(null, this);
    }
}
