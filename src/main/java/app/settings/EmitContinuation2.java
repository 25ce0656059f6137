/*
 * Suspension frame for PreferenceMapper.emit that keeps the resumed result and label, and on
 * resumption calls emit again with itself so the suspended emission carries on.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation2 extends ContinuationImpl {

    public Object result;

    public int label;

    public final PreferenceMapper mapper;

    public EmitContinuation2(PreferenceMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this frame as one already in progress.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
