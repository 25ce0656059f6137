/*
 * Resume frame for the binding service's getBindings, saving the service and a ServerType across
 * suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionFlowContinuation extends ContinuationImpl {
    public MikrotikBindingService service;
    public ServerType serverType;
    public Object result;
    public int label;
    public final MikrotikBindingService owner;

    public SessionFlowContinuation(MikrotikBindingService mikrotikBindingService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mikrotikBindingService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The sign bit marks this as a resumption, so getBindings can reuse the saved server type.
        return this.owner.getBindings(this);
    }
}
