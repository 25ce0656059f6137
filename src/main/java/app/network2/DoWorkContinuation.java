/*
 * Resumes a suspended SyncWorker.doWork: the value it is resumed with goes into result, then
 * doWork is called again and given this same object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DoWorkContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SyncWorker owner;

    public DoWorkContinuation(SyncWorker syncWorker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Makes state negative while leaving its low bits unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.owner.doWork(this);
    }
}
