/*
 * Resume frame for the static fetchBindings, which takes its service explicitly, so this frame has
 * no owner field and keeps the service and a ServerType itself.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SessionStartContinuation extends ContinuationImpl {
    public MikrotikBindingService service;
    public ServerType serverType;
    public Object result;
    public int label;

    public SessionStartContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the static fetchBindings with this frame as its continuation.
        return MikrotikBindingService.fetchBindings(null, null, this);
    }
}
