/*
 * A suspension frame for PreferenceFlowCollector.emit; it records the resume result and calls emit
 * again with itself.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadEmitContinuation extends ContinuationImpl {
    public Object result;
    public final PreferenceFlowCollector this$0;
    public int label;

    public ReadEmitContinuation(PreferenceFlowCollector preferenceFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = preferenceFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit separates a resumed call from a new emission, and the lower bits keep
        // emit's state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
