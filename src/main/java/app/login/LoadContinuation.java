/*
 * Continuation object for resolveRelayEndpoint, holding the host, relay status, router, its id and
 * a saved index across suspensions.
 */
package app.login;

import app.settings2.SavedRouter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object firstArg;
    public String host;
    public RemoteRelayStatus relayStatus;
    public SavedRouter router;
    public String routerId;
    public Object result;
    public int resumeState;
    public int savedIndex;
    public final RouterLoginViewModel viewModel;

    public LoadContinuation(RouterLoginViewModel routerLoginVm, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = routerLoginVm;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // Setting the sign bit marks a resume. The original arguments go back as null and 0,
        // leaving this object's fields and result as the only carried state.
        this.resumeState |= Integer.MIN_VALUE;
        return RouterLoginViewModel.resolveRelayEndpoint(this.viewModel, null, null, 0, this);
    }
}
