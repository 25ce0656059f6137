/*
 * Holds state for a suspended SubscriberStore.persist. It has slots for the source summary, an
 * EncryptedPayload and two saved objects, and every resume feeds the value back into persist.
 */
package app.subscriber;

import app.validation.EncryptedPayload;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SubscriberStore.persist.
public final class PreferenceEncryptContinuation
        extends ContinuationImpl {
    public SubscriberSummary source;

    public EncryptedPayload payload;

    public Object result;

    public int label;

    public final SubscriberStore subscriberStore;

    public Object firstSaved;

    public Object secondSaved;

    public PreferenceEncryptContinuation(SubscriberStore subscriberStore, ContinuationImpl continuation) {
        super(continuation);
        this.subscriberStore = subscriberStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume and the low bits still hold the step. For example, 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.subscriberStore.persist(null, this);
    }
}
