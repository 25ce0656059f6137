/*
 * Frame for a suspended RouterRepository.getInterfaceTraffic call, keeping a url string and the
 * delivered result between suspensions.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetInterfaceTrafficContinuation extends ContinuationImpl {
    public RouterRepository cachedOwner;
    public String url;
    public Object result;
    public int state;
    public final RouterRepository owner;

    public GetInterfaceTrafficContinuation(RouterRepository routerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = routerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters getInterfaceTraffic with a null argument and this object, after the sign bit
        // of state has been set.
        return this.owner.getInterfaceTraffic(null, this);
    }
}
