/*
 * Resume frame for the binding service's updateBinding, keeping the service, a value and two
 * strings between suspension points.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionReadContinuation extends ContinuationImpl {
    public MikrotikBindingService service;
    public Object value;
    public String first;
    public String second;
    public Object result;
    public int label;
    public final MikrotikBindingService owner;

    public SessionReadContinuation(MikrotikBindingService mikrotikBindingService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mikrotikBindingService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters updateBinding with this frame; its value or suspension marker goes straight
        // back to the resumer.
        return this.owner.updateBinding(null, null, this);
    }
}
