/*
 * Suspension frame for TrafficViewModel.flushPendingSamples that keeps a view model and an item
 * list across a suspend. Resuming re-enters flushPendingSamples with this frame.
 */
package app.fendevia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class OwnerStateContinuation extends ContinuationImpl {
    public TrafficViewModel owner;
    public ArrayList items;
    public Object result;
    public int label;
    public final TrafficViewModel owner2;

    public OwnerStateContinuation(TrafficViewModel trafficViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = trafficViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks the frame as resumed, so the method continues from its
        // stored label.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.flushPendingSamples(this);
    }
}
