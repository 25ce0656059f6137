/*
 * Resume frame for SyncWorker.sync, holding only the awaited result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncWorker owner;

    public SyncContinuation(SyncWorker syncWorker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption of sync rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
