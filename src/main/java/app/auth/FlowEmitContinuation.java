/*
 * Holds the paused state of FlowTransformer.emit. invokeSuspend stores the resumed value in
 * result, sets the top bit of label to flag a resume, and re-enters emit with a null value and
 * this frame.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowTransformer this$0;

    public FlowEmitContinuation(FlowTransformer flowTransformer, Continuation continuation) {
        super(continuation);
        this.this$0 = flowTransformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
