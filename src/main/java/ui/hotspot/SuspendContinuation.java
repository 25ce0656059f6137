/*
 * Continuation object for ClientListViewModel.loadClients. Each resume stores the result, sets the
 * sign bit of label, and calls loadClients again with this object.
 */
package ui.hotspot;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public ClientListViewModel savedViewModel;
    public Object result;
    public int label;
    public final ClientListViewModel owner;

    public SuspendContinuation(ClientListViewModel clientListViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = clientListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the top bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadClients(this);
    }
}
