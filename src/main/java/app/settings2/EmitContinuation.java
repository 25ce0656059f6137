/*
 * Carries the suspended state of PreferenceMapper.emit; on resume it keeps the result and calls
 * emit again with itself as the continuation.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.settings.PreferenceMapper;

public final class EmitContinuation extends ContinuationImpl {
    public EmitContinuation(PreferenceMapper preferenceMapper, Continuation continuation) {
        super(continuation);
        this.mapper = preferenceMapper;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks resultState as a resumption rather than a fresh call.
        this.resultState |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }

    public int resultState;
    public Object result;
    public final PreferenceMapper mapper;
}
