/*
 * Resume frame for CloudRelayManager.waitUntilRunning, saving the manager and a long timeout
 * across suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrafficPollContinuation extends ContinuationImpl {
    public CloudRelayManager manager;
    public long timeout;
    public Object result;
    public int label;
    public final CloudRelayManager owner;

    public TrafficPollContinuation(CloudRelayManager cloudRelayManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = cloudRelayManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The 0L passed here is a fixed value; the saved timeout is held in the timeout field.
        return this.owner.waitUntilRunning(0L, this);
    }
}
