/*
 * Keeps the paused state of PreferenceFlowCollector.emit: result holds the resume value, and label
 * tracks progress.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceFlowCollector store;

    public StoreEmitContinuation(PreferenceFlowCollector flowCollector, Continuation completion) {
        super(completion);
        this.store = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit tells the suspend method it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Whatever emit yields, suspension marker included, is returned as is.
        return this.store.emit(null, this);
    }
}
