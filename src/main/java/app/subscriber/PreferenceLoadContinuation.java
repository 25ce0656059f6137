/*
 * Tracks only the step and the last resume value of a suspended SubscriberStore.currentAccount.
 * Resuming calls currentAccount again with this object.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SubscriberStore.currentAccount.
public final class PreferenceLoadContinuation
        extends ContinuationImpl {
    public Object result;

    public int label;

    public final SubscriberStore subscriberStore;

    public PreferenceLoadContinuation(SubscriberStore subscriberStore, ContinuationImpl continuation) {
        super(continuation);
        this.subscriberStore = subscriberStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, and the low bits keep the step. For example, 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.subscriberStore.currentAccount(this);
    }
}
