/*
 * Resumption frame for PreferenceMapper.emit: it records the resumed value and calls emit again on
 * the mapper it holds, passing itself as continuation.
 */
package app.settings2;

import app.settings.PreferenceMapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation52 extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceMapper mapper;

    public EmitContinuation52(PreferenceMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume of this frame rather than a fresh emit.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
