/*
 * Holds the suspended state of AccessPointStore.readAutoRefresh; on resume it records the result
 * and calls it again with a null argument and itself as continuation.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadAutoRefreshContinuation extends ContinuationImpl {
    public ReadAutoRefreshContinuation(AccessPointStore accessPointStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = accessPointStore;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks resultState as a resumption.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.readAutoRefresh(null, this);
    }

    public int resultState;
    public Object result;
    /**
     * first and store are never read in this class; readAutoRefresh is left to use them.
     */
    public String first;
    public AccessPointStore store;
    public final AccessPointStore owner;
}
