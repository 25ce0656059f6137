package app.mikrotik.operation;

/**
 * Suspension state for the reconcile call; fields hold values kept across suspension points.
 */
public final class ApplyMutationContinuation extends b8.c_2 {
    public Object result;
    public OperationRecord router;
    public j8.c_2 onApply;
    public j8.c_2 onRollback;

    public Object data;
    public int label;
    public final OperationReconciler owner;

    public ApplyMutationContinuation(final OperationReconciler r, final b8.c_2 $completion) {
        super($completion);
        this.owner = r;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.data = $result;
        // Setting the sign bit marks re-entry so reconcile resumes from the saved label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reconcile(null, null, null, this);
    }
}
