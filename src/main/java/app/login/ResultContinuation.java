/*
 * Continuation object for testConnection, holding an attempt counter, a step index and a cached
 * view model across suspensions.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public RouterLoginViewModel cachedViewModel;
    public int attempt;
    public Object result;
    public int resumeState;
    public int stepIndex;
    public final RouterLoginViewModel viewModel;

    public ResultContinuation(RouterLoginViewModel routerLoginVm, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = routerLoginVm;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // Sets the sign bit to mark a resume; testConnection is re-entered with null and false in
        // place of its real arguments.
        this.resumeState |= Integer.MIN_VALUE;
        return this.viewModel.testConnection(null, null, null, null, false, this);
    }
}
