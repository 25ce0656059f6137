/*
 * Resume frame for the binding service's blockBindingTemporarily, saving the service, two strings
 * and an int across suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionRefreshContinuation extends ContinuationImpl {
    public MikrotikBindingService service;
    public String first;
    public String second;
    public int index;
    public Object result;
    public int label;
    public final MikrotikBindingService owner;

    public SessionRefreshContinuation(MikrotikBindingService mikrotikBindingService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mikrotikBindingService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The zero passed here is a fixed value; the int saved before suspension is held in index.
        return this.owner.blockBindingTemporarily(null, null, 0, this);
    }
}
