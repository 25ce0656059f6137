/*
 * Keeps a suspended SubscriberStore.load across steps. It has slots for a store reference, the
 * source summary, a name and a parsed JSONObject, and each resume calls load again.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONObject;

// Continuation state for SubscriberStore.load.
public final class PreferenceJsonContinuation
        extends ContinuationImpl {
    public SubscriberStore store;

    public SubscriberSummary source;

    public String name;

    public JSONObject json;

    public Object result;

    public int label;

    public final SubscriberStore subscriberStore;

    public PreferenceJsonContinuation(SubscriberStore subscriberStore, ContinuationImpl continuation) {
        super(continuation);
        this.subscriberStore = subscriberStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit keeps the step number readable. For example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.subscriberStore.load(null, this);
    }
}
