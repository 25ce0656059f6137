/*
 * Holds the suspended state of PreferenceMapper.emit. On resume it stores the result, sets the
 * sign bit of label, and re-enters emit with null and this object as its continuation.
 */
package app.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for PreferenceMapper.emit.
public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceMapper this$0;

    public EmitContinuation(PreferenceMapper preferenceMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = preferenceMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
