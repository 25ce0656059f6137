/*
 * Holds the step and the resume value of a suspended ApiSubscriberRepository.removeEntry. Resuming
 * stores the value and calls removeEntry on the fixed repository.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ApiSubscriberRepository.removeEntry.
public final class SourceSyncContinuation
        extends ContinuationImpl {
    public Object result;

    public int label;

    public final ApiSubscriberRepository repository;

    public SourceSyncContinuation(ApiSubscriberRepository apiSubscriberRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = apiSubscriberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume while the low bits keep the step. For example, 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeEntry(null, null, this);
    }
}
