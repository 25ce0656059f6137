/*
 * Holds a paused credential check so the coroutine runtime can resume verifyCredentials.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state of RouterLoginViewModel.verifyCredentials.
 */
public final class ServiceCallContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final RouterLoginViewModel service;
    public RouterLoginViewModel owner;

    public ServiceCallContinuation(RouterLoginViewModel service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks the call as resumed
        this.resultState |= Integer.MIN_VALUE;
        // Re-enters verifyCredentials with this same object, so it continues from result and
        // resultState rather than starting over; null is passed as the first argument.
        return this.service.verifyCredentials(null, this);
    }
}
