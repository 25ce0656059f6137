/*
 * Resumption frame for PreferenceMapper.emit: it records the resumed value and calls emit again on
 * the held mapper with itself as continuation.
 */
package app.settings2;

import app.settings.PreferenceMapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation9 extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceMapper mapper;

    public EmitContinuation9(PreferenceMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells emit to continue from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
