/*
 * Continuation object for the suspend function loadAccountToken in RouterLoginViewModel, carrying
 * its saved result and a config value across suspension.
 */
package app.login;

import app.subscription.PlanTypes;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public PlanTypes config;
    public Object result;
    public int resumeState;
    public final RouterLoginViewModel viewModel;

    public ConfigContinuation(RouterLoginViewModel routerLoginVm, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = routerLoginVm;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // Sets the sign bit of resumeState, the marker the Kotlin suspend state-machine pattern
        // uses to tell a resume from a first call, then re-enters loadAccountToken with this
        // object.
        this.resumeState |= Integer.MIN_VALUE;
        return RouterLoginViewModel.loadAccountToken(this.viewModel, this);
    }
}
