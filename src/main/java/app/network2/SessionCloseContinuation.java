/*
 * Resume frame for the binding service's getDhcpServers, keeping only the awaited result and the
 * step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionCloseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MikrotikBindingService owner;

    public SessionCloseContinuation(MikrotikBindingService mikrotikBindingService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mikrotikBindingService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // getDhcpServers takes only its continuation, so this frame alone is passed to resume it.
        return this.owner.getDhcpServers(this);
    }
}
