/*
 * Carries resume state for SyncWorker.syncRouter with one object slot; invokeSuspend stores the
 * resumed value, sets label's top bit and reenters syncRouter with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouterSyncContinuation extends ContinuationImpl {
    public Object value;
    public Object response;
    public int label;
    public final SyncWorker owner;

    public RouterSyncContinuation(final SyncWorker owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // Only bit 31 changes.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncRouter(this);
    }
}
