/*
 * Keeps a suspended SubscriberAdapter.deleteSubscriber across steps, with slots for an adapter
 * reference and a subscriber name. Resuming calls deleteSubscriber again.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SubscriberAdapter.deleteSubscriber.
public final class RouterKeyContinuation
        extends ContinuationImpl {
    public SubscriberAdapter channel;

    public String name;

    public Object result;

    public int label;

    public final SubscriberAdapter adapter;

    public RouterKeyContinuation(SubscriberAdapter subscriberAdapter, ContinuationImpl continuation) {
        super(continuation);
        this.adapter = subscriberAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 1 becomes 0x80000001 and the step is kept.
        this.label |= Integer.MIN_VALUE;
        return this.adapter.deleteSubscriber(null, null, this);
    }
}
