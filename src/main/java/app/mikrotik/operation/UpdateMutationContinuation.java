package app.mikrotik.operation;

/**
 * Suspension state for the submit call, keeping its locals across suspension points.
 */
public final class UpdateMutationContinuation extends b8.c_2 {
    public Object result;
    public OperationScope router;
    public AccessLevel state;
    public String routerId;
    public Object data;
    public long timestamp;
    public Object data2;
    public j8.c_2 onApply;

    public final OperationReconciler owner;
    public int label;

    public UpdateMutationContinuation(OperationReconciler r, z7.c_2 $completion) {
        super($completion);
        this.owner = r;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.data2 = $result;
        // The sign bit tells submit this is a resumption, so it continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.submit(null, null, null, null, this);
    }
}
