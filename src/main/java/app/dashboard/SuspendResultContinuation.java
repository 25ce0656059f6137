/*
 * Holds the saved progress of DashboardViewModel.suspendResult between suspension points: the L$,
 * Z$ and I$ fields keep its values, and label records where to resume.
 */
package app.dashboard;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Context L$3;
    public boolean Z$0;
    public boolean Z$1;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final DashboardViewModel this$0;

    public SuspendResultContinuation(DashboardViewModel dashboardViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = dashboardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which marks this call as a resumption rather than a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.suspendResult(null, this);
    }
}
