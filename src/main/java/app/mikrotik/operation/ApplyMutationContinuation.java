/*
 * Holds the suspended state of OperationReconciler.reconcile between resumptions: fields for its
 * locals and a label for where to resume. On resume, invokeSuspend saves the value in data, sets
 * the label's sign bit, and calls reconcile again with this object and three null arguments.
 */
package app.mikrotik.operation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ApplyMutationContinuation extends ContinuationImpl {
    public Object result;
    public OperationRecord router;
    public Function1 onApply;
    public Function1 onRollback;

    public Object data;
    public int label;
    public final OperationReconciler owner;

    public ApplyMutationContinuation(final OperationReconciler r, final ContinuationImpl $completion) {
        super($completion);
        this.owner = r;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.data = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reconcile(null, null, null, this);
    }
}
