/*
 * A suspension frame for PreferenceFlowCollector.emit that carries the resume result and the state
 * label between suspensions.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation16 extends ContinuationImpl {
    public Object result;
    public final PreferenceFlowCollector this$0;
    public int label;

    public EmitContinuation16(PreferenceFlowCollector preferenceFlowCollector, Continuation continuation) {
        super(continuation);
        this$0 = preferenceFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before emit is re-entered with this frame, which marks the call as a
        // resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
