/*
 * Tracks a suspended SubscriberAdapter.changeSubscriberState. It has slots for an adapter
 * reference, the subscriber name and the enabled flag, and each resume calls changeSubscriberState
 * again.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SubscriberAdapter.changeSubscriberState.
public final class RouterToggleContinuation
        extends ContinuationImpl {
    public SubscriberAdapter channel;

    public String name;

    public boolean enabled;

    public Object result;

    public int label;

    public final SubscriberAdapter adapter;

    public RouterToggleContinuation(SubscriberAdapter subscriberAdapter, ContinuationImpl continuation) {
        super(continuation);
        this.adapter = subscriberAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the step survives. For example, 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // false only fills the boolean parameter; the enabled field is the slot for the flag
        // across a suspension.
        return this.adapter.changeSubscriberState(null, null, false, this);
    }
}
