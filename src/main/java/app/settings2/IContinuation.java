/*
 * Resumption frame for SetRouterUsageWritev2.setUsageType; it records the resumed value and calls
 * setUsageType again with itself as continuation.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SetRouterUsageWritev2 store;

    public IContinuation(SetRouterUsageWritev2 store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells setUsageType it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.store.setUsageType(null, null, this);
    }
}
