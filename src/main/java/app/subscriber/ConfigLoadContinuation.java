/*
 * Holds state for the static SubscriberRepository.findMatchingState, so it has no receiver field.
 * It has slots for a source summary and a SubscriberActionPreview, and each resume calls
 * findMatchingState again.
 */
package app.subscriber;

import diagnostics.SubscriberRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SubscriberRepository.findMatchingState.
public final class ConfigLoadContinuation
        extends ContinuationImpl {
    public SubscriberSummary source;

    public SubscriberActionPreview config;

    public Object result;

    public int label;

    public ConfigLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the step in the low bits. For example, 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Four nulls fill the ordinary parameters; this object carries the resume state.
        return SubscriberRepository.findMatchingState(null, null, null, null, this);
    }
}
