/*
 * Carries resume state for SyncWorker.loadRouterStatus with no extra slots; invokeSuspend saves
 * the resumed value, flags label and calls loadRouterStatus with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouterStatusContinuation extends ContinuationImpl {
    public Object response;
    public int label;
    public final SyncWorker owner;

    public RouterStatusContinuation(final SyncWorker owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // A label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadRouterStatus(this);
    }
}
