/*
 * Holds state for a suspended SubscriberRepository.refreshSubscriber, with slots for a repository
 * reference and the OperationScope it works on. Resuming records the value and re-enters
 * refreshSubscriber.
 */
package app.subscriber;

import app.mikrotik.operation.OperationScope;
import diagnostics.SubscriberRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SubscriberRepository.refreshSubscriber.
public final class ChannelQueryContinuation
        extends ContinuationImpl {
    public SubscriberRepository context;

    public Object result;

    public int label;

    public final SubscriberRepository repository;

    public OperationScope scope;

    public ChannelQueryContinuation(SubscriberRepository subscriberRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = subscriberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The step number stays in the low bits under the set sign bit. For example, 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshSubscriber(null, null, this);
    }
}
