/*
 * Holds state for a suspended SubscriberAdapter.readNewerSubscriber. It has slots for an adapter
 * reference and a long timestamp, and each resume re-enters readNewerSubscriber.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SubscriberAdapter.readNewerSubscriber.
public final class RouterDelayContinuation
        extends ContinuationImpl {
    public SubscriberAdapter channel;

    public long timestamp;

    public Object result;

    public int label;

    public final SubscriberAdapter adapter;

    public RouterDelayContinuation(SubscriberAdapter subscriberAdapter, ContinuationImpl continuation) {
        super(continuation);
        this.adapter = subscriberAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume while the low bits hold the step. For example, 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.adapter.readNewerSubscriber(null, this);
    }
}
