/*
 * Continuation object for the suspend function connectRouter, storing the router, its id, an index
 * and two generic values between suspension points.
 */
package app.login;

import app.settings2.SavedRouter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemContinuation extends ContinuationImpl {
    public Object firstArg;
    public int index;
    public Object result;
    public int resumeState;
    public Object secondArg;
    public SavedRouter router;
    public String routerId;
    public final RouterLoginViewModel viewModel;

    public ItemContinuation(RouterLoginViewModel routerLoginVm, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = routerLoginVm;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // Sets the sign bit of resumeState to mark a resume. connectRouter is re-entered with a
        // null argument, so the call relies on this object and not on the original argument.
        this.resumeState |= Integer.MIN_VALUE;
        return RouterLoginViewModel.connectRouter(this.viewModel, null, this);
    }
}
