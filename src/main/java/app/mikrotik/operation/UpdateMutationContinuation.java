/*
 * Keeps the suspended state of OperationReconciler.submit between resumptions, with fields for its
 * locals and a label for where to resume. invokeSuspend saves the resume value in data2, sets the
 * label's sign bit, then calls submit again with this object and four null arguments.
 */
package app.mikrotik.operation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class UpdateMutationContinuation extends ContinuationImpl {
    public Object result;
    public OperationScope router;
    public AccessLevel state;
    public String routerId;
    public Object data;
    public long timestamp;
    public Object data2;
    public Function1 onApply;

    public final OperationReconciler owner;
    public int label;

    public UpdateMutationContinuation(OperationReconciler r, Continuation $completion) {
        super($completion);
        this.owner = r;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.data2 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.submit(null, null, null, null, this);
    }
}
