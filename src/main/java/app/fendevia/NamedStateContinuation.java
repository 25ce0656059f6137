/*
 * Suspension frame for TrafficViewModel.fetchCounters. Its public fields hold that method's state
 * across a suspend, and resuming calls fetchCounters again with this frame.
 */
package app.fendevia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NamedStateContinuation extends ContinuationImpl {
    public TrafficViewModel owner;
    public String name;
    public long delayMillis;
    public Object result;
    public int label;
    public final TrafficViewModel owner2;

    public NamedStateContinuation(TrafficViewModel trafficViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = trafficViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells fetchCounters that this frame is being resumed, not newly
        // passed in.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.fetchCounters(null, 0L, this);
    }
}
