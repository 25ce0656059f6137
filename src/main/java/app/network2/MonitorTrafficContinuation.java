/*
 * Resumes a suspended RouterRepository.monitorTraffic call: the resume value is kept in result and
 * monitorTraffic is re-entered with a null argument and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MonitorTrafficContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final RouterRepository owner;

    public MonitorTrafficContinuation(RouterRepository routerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = routerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.monitorTraffic(null, this);
    }
}
