/*
 * Holds the step and the last resume value of a suspended SubscriberRepository.updateSubscriber.
 * The context field can keep a repository reference across a suspension.
 */
package app.subscriber;

import diagnostics.SubscriberRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SubscriberRepository.updateSubscriber.
public final class ChannelFlushContinuation
        extends ContinuationImpl {
    public SubscriberRepository context;

    public Object result;

    public int label;

    public final SubscriberRepository repository;

    public ChannelFlushContinuation(SubscriberRepository subscriberRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = subscriberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE leaves the low bits intact, so step 1 reads as 0x80000001
        // and updateSubscriber can tell a resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateSubscriber(null, this);
    }
}
