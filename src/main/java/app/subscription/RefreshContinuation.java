package app.subscription;

/**
 * Keeps refresh state across suspension; the L and Z fields hold its locals.
 */
public final class RefreshContinuation extends b8.c_2 {
    public ReceiptRepository L$0;
    public e9.a_2 L$1;
    public PlansData L$2;
    public boolean Z$0;
    public int label;
    public final ReceiptRepository this$0;
    public Object result;

    public RefreshContinuation(ReceiptRepository receiptRepository, b8.c_2 continuation) {
        super(continuation);
        this.this$0 = receiptRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(false, this);
    }
}
