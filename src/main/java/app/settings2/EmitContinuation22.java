/*
 * Resumption frame for GetMappingOptionManualProfiles.emit: it keeps the resumed value and
 * re-enters emit on the same collector with itself as continuation.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation22 extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetMappingOptionManualProfiles collector;

    public EmitContinuation22(GetMappingOptionManualProfiles collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells emit to continue from this frame, not to start over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
