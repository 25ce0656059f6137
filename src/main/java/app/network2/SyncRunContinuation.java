/*
 * Resume frame for SyncWorker.run, holding only the awaited result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncRunContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncWorker owner;

    public SyncRunContinuation(SyncWorker syncWorker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters run with this frame so it continues at the step stored in label.
        return this.owner.run(this);
    }
}
