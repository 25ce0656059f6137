/*
 * Resume frame for SyncWorker.stop, holding only the awaited result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStopContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncWorker owner;

    public SyncStopContinuation(SyncWorker syncWorker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the label lets stop tell this resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.stop(this);
    }
}
