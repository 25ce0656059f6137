/*
 * The continuation frame for the suspending GatewayCollector.probe. Its fields keep the session,
 * the list, the callback, the scope, the stage, a string, the severity and the start time alive
 * while probe is suspended.
 */
package app.router;

import app.mikrotik.operation.OperationScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import w7.Severity;
import kotlin.coroutines.Continuation;

public final class RetryContinuation extends ContinuationImpl {
    public DiagnosisSession L$0;
    public ArrayList L$1;
    public Function1 L$2;
    public OperationScope L$3;
    public DiagnosisStage L$4;
    public String L$5;
    public Severity L$6;
    public long startTime;
    public Object result;
    public int label;

    public RetryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the frame as resumed before probe is re-entered with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return GatewayCollector.probe(null, null, null, null, 0L, null, null, null, this);
    }
}
