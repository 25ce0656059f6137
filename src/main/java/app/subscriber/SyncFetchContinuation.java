/*
 * Holds state for a suspended ApiSubscriberRepository.clearAll, with one extra saved slot. Each
 * resume stores the value and calls clearAll on the fixed repository.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ApiSubscriberRepository.clearAll.
public final class SyncFetchContinuation
        extends ContinuationImpl {
    public Object saved;

    public int label;

    public final ApiSubscriberRepository repository;

    public Object result;

    public SyncFetchContinuation(ApiSubscriberRepository apiSubscriberRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = apiSubscriberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the step in the low bits. For example, 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearAll(this);
    }
}
