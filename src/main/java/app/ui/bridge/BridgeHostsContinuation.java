package app.ui.bridge;

import java.util.List;

import app.coroutine.Continuation;

/**
 * Holds the suspended state of BridgeHostsViewModel.loadHosts, including the host lists kept
 * across suspension.
 */
public final class BridgeHostsContinuation extends Continuation {
    public int label;
    public List list;
    public List hosts;
    public Object result;
    public BridgeHostsViewModel first;
    public final BridgeHostsViewModel viewModel;

    public BridgeHostsContinuation(BridgeHostsViewModel bridgeHostsViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = bridgeHostsViewModel;
    }

    @Override // app.coroutine.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so loadHosts continues from the saved label and lists.
        this.label |= Integer.MIN_VALUE;
        return BridgeHostsViewModel.loadHosts(this.viewModel, this);
    }
}
