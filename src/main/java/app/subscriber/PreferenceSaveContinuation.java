/*
 * Holds state for a suspended SubscriberStore.save, with slots for the SubscriberUndo being saved
 * and a store reference. Each resume re-enters save with this object.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SubscriberStore.save.
public final class PreferenceSaveContinuation
        extends ContinuationImpl {
    public SubscriberUndo undo;

    public SubscriberStore store;

    public Object result;

    public int label;

    public final SubscriberStore subscriberStore;

    public PreferenceSaveContinuation(SubscriberStore subscriberStore, ContinuationImpl continuation) {
        super(continuation);
        this.subscriberStore = subscriberStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the step stays in the low bits. For example, label 2
        // becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.subscriberStore.save(null, this);
    }
}
