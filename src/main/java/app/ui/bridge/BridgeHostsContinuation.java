/*
 * Continuation for the static BridgeHostsViewModel.loadHosts(viewModel, continuation): each resume
 * stores the value in result, marks label, and re-enters loadHosts with the owning view model and
 * itself.
 */
package app.ui.bridge;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BridgeHostsContinuation extends ContinuationImpl {
    public int label;
    public List list;
    public List hosts;
    public Object result;
    public BridgeHostsViewModel first;
    public final BridgeHostsViewModel viewModel;

    public BridgeHostsContinuation(BridgeHostsViewModel bridgeHostsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = bridgeHostsViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 1 becomes -2147483647, and the step number stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return BridgeHostsViewModel.loadHosts(this.viewModel, this);
    }
}
