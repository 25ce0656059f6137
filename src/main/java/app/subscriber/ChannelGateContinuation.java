/*
 * Tracks a suspended SubscriberRepository.deleteSubscriber through its steps. Each resume stores
 * the incoming value and calls deleteSubscriber again with this object as its continuation.
 */
package app.subscriber;

import diagnostics.SubscriberRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SubscriberRepository.deleteSubscriber.
public final class ChannelGateContinuation
        extends ContinuationImpl {
    public SubscriberRepository context;

    public Object result;

    public int label;

    public final SubscriberRepository repository;

    public ChannelGateContinuation(SubscriberRepository subscriberRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = subscriberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the saved step survives. For example, label 3 becomes
        // 0x80000003, flagging a resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteSubscriber(null, this);
    }
}
