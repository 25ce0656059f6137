/*
 * Continuation object for the suspend function deleteRouter, holding a saved key and view model
 * across suspension.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public RouterLoginViewModel savedViewModel;
    public String savedKey;
    public final RouterLoginViewModel viewModel;

    public ViewModelContinuation(RouterLoginViewModel routerLoginVm, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = routerLoginVm;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // The sign bit marks a resume; deleteRouter receives null for its key and works from this
        // object.
        this.resumeState |= Integer.MIN_VALUE;
        return RouterLoginViewModel.deleteRouter(this.viewModel, null, this);
    }
}
