/*
 * Resumes a suspended getSimpleQueues call on the owning service: the delivered value is stored,
 * state gets its sign bit set, and getSimpleQueues runs again with this object as its
 * continuation.
 */
package app.network2;

import app.mikrotik.api.MikroTikService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetSimpleQueuesContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MikroTikService owner;

    public GetSimpleQueuesContinuation(MikroTikService mikroTikService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mikroTikService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getSimpleQueues(this);
    }
}
