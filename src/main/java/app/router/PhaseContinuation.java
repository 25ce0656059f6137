/*
 * Holds the state of a suspended ClickLambda.execute call. The L$ fields keep locals alive across
 * suspension points, and invokeSuspend stores the resume value and sets the label's sign bit
 * before it re-enters execute with this frame.
 */
package app.router;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import diagnostics.ProbeResult;

public final class PhaseContinuation extends ContinuationImpl {
    public Object L$0;
    public ProbeResult L$1;
    public ProbeResult L$2;
    public ProbeResult L$3;
    public ProbeResult L$4;
    public Object result;
    public int label;
    public final ClickLambda this$0;

    public PhaseContinuation(ClickLambda clickLambda, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = clickLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
