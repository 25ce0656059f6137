/*
 * Resumes a suspended SyncWorker.syncOnce call: the delivered value is saved, state gets its sign
 * bit set, and syncOnce runs again with a null argument and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncOnceContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SyncWorker owner;

    public SyncOnceContinuation(SyncWorker syncWorker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.syncOnce(null, this);
    }
}
