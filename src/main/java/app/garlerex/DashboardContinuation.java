package app.garlerex;

/**
 * Continuation state for GarleRexViewModel.refreshRouters; label stores the suspension point
 * and result stores the value it resumes with.
 */
public final class DashboardContinuation extends b8.c_2 {
    public GarleRexViewModel dashboardRef;
    public int label;
    public Object result;
    public final GarleRexViewModel owner;

    public DashboardContinuation(GarleRexViewModel garleRexViewModel, z7.c_2 continuation) {
        super(continuation);
        this.owner = garleRexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit flags a resumed call
        this.label |= Integer.MIN_VALUE;
        return GarleRexViewModel.refreshRouters(this.owner, this);
    }
}
