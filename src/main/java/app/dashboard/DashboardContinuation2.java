package app.dashboard;

/** Continuation state of {@link RemoteAccessViewModel#loadState}. */
public final class DashboardContinuation2 extends b8.c_2 {
    public RemoteAccessViewModel savedViewModel;
    public Object result;
    public int label;
    public final RemoteAccessViewModel viewModel;

    public DashboardContinuation2(RemoteAccessViewModel viewModel, b8.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so loadState can read the resumed result.
        result = obj;
        // The sign bit marks this as a resume rather than a new call into loadState.
        this.label |= Integer.MIN_VALUE;
        return RemoteAccessViewModel.loadState(viewModel, this);
    }
}
