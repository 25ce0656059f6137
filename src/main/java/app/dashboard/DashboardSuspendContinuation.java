/*
 * Keeps the locals of one suspended checkAccess run alive between suspensions. These are the
 * address, user, client, response, item, error and force flag, plus the resumed value in result
 * and the resume point in label.
 */
package app.dashboard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state of {@link DashboardViewModel#checkAccess}. */
public final class DashboardSuspendContinuation extends ContinuationImpl {
    public final DashboardViewModel viewModel;
    public DashboardViewModel savedViewModel;
    public Object result;
    public String savedAddress;
    public String savedUser;
    public Object savedClient;
    public Object savedResponse;
    public Object savedItem;
    public Object savedError;
    public boolean savedForce;
    public int label;

    public DashboardSuspendContinuation(DashboardViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit of label marks this as a resumption under the Kotlin coroutine
        // convention.
        this.label |= Integer.MIN_VALUE;
        // Re-enters checkAccess on the captured view model, with this continuation as the last
        // argument.
        return viewModel.checkAccess(null, null, false, this);
    }
}
