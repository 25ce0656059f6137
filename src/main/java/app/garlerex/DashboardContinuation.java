package app.garlerex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for GarleRexViewModel.refreshRouters; label stores the suspension point
 * and result stores the value it resumes with.
 */
public final class DashboardContinuation extends ContinuationImpl {
    public GarleRexViewModel dashboardRef;
    public int label;
    public Object result;
    public final GarleRexViewModel owner;

    public DashboardContinuation(GarleRexViewModel garleRexViewModel, Continuation continuation) {
        super(continuation);
        this.owner = garleRexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit flags a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshRouters(this);
    }
}
