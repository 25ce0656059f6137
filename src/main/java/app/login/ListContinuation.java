/*
 * Continuation object for collectRelayDiagnostics, holding a cached list, key and view model
 * between suspension points.
 */
package app.login;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public ArrayList cachedItems;
    public RouterLoginViewModel cachedViewModel;
    public String cachedKey;
    public Object result;
    public int resumeState;
    public final RouterLoginViewModel viewModel;

    public ListContinuation(RouterLoginViewModel routerLoginVm, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = routerLoginVm;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // The sign bit marks a resume. All three non-continuation arguments are passed as null, so
        // any needed values must already be held in this object.
        this.resumeState |= Integer.MIN_VALUE;
        return RouterLoginViewModel.collectRelayDiagnostics(this.viewModel, null, null, null, this);
    }
}
