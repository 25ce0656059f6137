/*
 * A second suspension frame for PreferenceFlowMapper.emit; invokeSuspend records the resume value
 * and calls emit again.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapEmitContinuation extends ContinuationImpl {
    public Object result;
    public final PreferenceFlowMapper this$0;
    public int label;

    public MapEmitContinuation(PreferenceFlowMapper preferenceFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = preferenceFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit that this frame is being resumed, and the low bits still carry
        // its state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
