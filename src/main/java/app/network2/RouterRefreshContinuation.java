/*
 * Carries resume state for SyncWorker.refreshRouter with one worker slot; invokeSuspend keeps the
 * resumed value, sets label's sign bit and calls refreshRouter again with itself.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouterRefreshContinuation extends ContinuationImpl {
    public SyncWorker worker;
    public Object response;
    public int label;
    public final SyncWorker owner;

    public RouterRefreshContinuation(final SyncWorker owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // The low bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshRouter(this);
    }
}
