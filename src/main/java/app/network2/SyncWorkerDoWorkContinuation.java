/*
 * Keeps what SyncWorker.doWork needs to carry on after a suspension: the resume result, the label
 * of the step it reached, and the worker references it holds. A resume stores the result, flags
 * the label and calls doWork again with this same frame.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for SyncWorker.doWork; worker and target keep the receiver reachable while
 * suspended.
 */
final class SyncWorkerDoWorkContinuation extends ContinuationImpl {
    public SyncWorker worker;
    public SyncWorker target;
    public Object result;
    public int label;
    public final SyncWorker owner;

    SyncWorkerDoWorkContinuation(SyncWorker syncWorker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resume so doWork dispatches on label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.doWork(this);
    }
}
