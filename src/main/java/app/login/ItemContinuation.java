package app.login;

import app.settings2.SavedRouter;

public final class ItemContinuation extends b8.c_2 {
    public Object firstArg;
    public int index;
    public Object result;
    public int resumeState;
    public Object secondArg;
    public SavedRouter router;
    public String routerId;
    public final RouterLoginViewModel viewModel;

    public ItemContinuation(RouterLoginViewModel routerLoginVm, b8.c_2 continuation) {
        super(continuation);
        this.viewModel = routerLoginVm;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // Setting the sign bit marks the frame as resumed, so connectRouter picks up from the
        // label saved in resumeState.
        this.resumeState |= Integer.MIN_VALUE;
        // The null router argument is unused on resume; router, routerId and index in this frame
        // hold the state.
        return RouterLoginViewModel.connectRouter(this.viewModel, null, this);
    }
}
