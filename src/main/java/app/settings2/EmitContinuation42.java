/*
 * Resumption frame for RouterPrefsMapper.emit: it stores the resumed value and re-enters emit on
 * the same mapper with itself as continuation.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation42 extends ContinuationImpl {
    public Object result;
    public int label;
    public final RouterPrefsMapper mapper;

    public EmitContinuation42(RouterPrefsMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells emit it is resuming this frame.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
