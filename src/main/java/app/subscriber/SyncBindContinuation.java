/*
 * Tracks a suspended ApiSubscriberRepository.storeEntry, with slots for a repository reference and
 * an OperationScope. Each resume records the value and calls storeEntry again with this object.
 */
package app.subscriber;

import app.mikrotik.operation.OperationScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ApiSubscriberRepository.storeEntry.
public final class SyncBindContinuation
        extends ContinuationImpl {
    public ApiSubscriberRepository sync;

    public Object result;

    public int label;

    public final ApiSubscriberRepository repository;

    public OperationScope scope;

    public SyncBindContinuation(ApiSubscriberRepository apiSubscriberRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = apiSubscriberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the step survives. For example, label 1 becomes 0x80000001,
        // marking a resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository.storeEntry(null, null, this);
    }
}
