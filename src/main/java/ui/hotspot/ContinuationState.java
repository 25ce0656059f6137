/*
 * Continuation for HostsViewModel.loadHosts that keeps its resume point in label and its last
 * result across suspensions.
 */
package ui.hotspot;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public int label;
    public Object result$inlined;
    public HostsViewModel this$0;
    public final HostsViewModel this$1;

    public ContinuationState(HostsViewModel hostsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$1 = hostsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value is stored before loadHosts is re-entered with this object as its continuation,
        // so loadHosts can read the resumed value from here.
        this.result$inlined = result;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$1.loadHosts(this);
    }
}
