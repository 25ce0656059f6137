/*
 * Holds the saved locals and resume state of NetworkToolsViewModel.pingLoop between suspensions,
 * with viewModel fixed at construction.
 */
package ui.networktools;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NetworkToolsContinuation extends ContinuationImpl {
    public NetworkToolsViewModel owner;
    public String address;
    public Integer limit;
    public int index;
    public int count;
    public Object result;
    public int resumeFlags;
    public final NetworkToolsViewModel viewModel;

    public NetworkToolsContinuation(NetworkToolsViewModel networkToolsViewModel, ContinuationImpl completion) {
        super(completion);
        viewModel = networkToolsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return NetworkToolsViewModel.pingLoop(this.viewModel, null, 0, null, this);
    }
}
