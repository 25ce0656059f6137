/*
 * Holds the state of a suspended RouterRepository.loadTrafficCounters call. On resume it records
 * the delivered value, sets the sign bit of state and re-enters loadTrafficCounters with this
 * object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadTrafficCountersContinuation extends ContinuationImpl {
    public RouterRepository cachedOwner;
    public Object result;
    public int state;
    public final RouterRepository owner;

    public LoadTrafficCountersContinuation(RouterRepository routerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = routerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadTrafficCounters(this);
    }
}
