/*
 * Holds one suspended run of loadState: the value it resumes with in result, and its resume point
 * in label.
 */
package app.dashboard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state of {@link DashboardViewModel#loadState}. */
public final class DashboardContinuation2 extends ContinuationImpl {
    public DashboardViewModel savedViewModel;
    public Object result;
    public int label;
    public final DashboardViewModel viewModel;

    public DashboardContinuation2(DashboardViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit of label marks this continuation as one being resumed, which is the
        // Kotlin coroutine convention for re-entry.
        this.label |= Integer.MIN_VALUE;
        return DashboardViewModel.loadState(viewModel, this);
    }
}
