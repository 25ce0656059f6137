/*
 * Carries the suspended state of ReceiptRepository.fetchPendingReceipts: L$0 and L$1 keep values
 * across a suspension and label records the resume point. On resume, invokeSuspend stores the
 * value in result, sets label's sign bit and re-enters that method with itself.
 */
package app.subscription;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPendingReceiptsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public final ReceiptRepository this$0;
    public Object result;

    public FetchPendingReceiptsContinuation(ReceiptRepository receiptRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = receiptRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPendingReceipts(this);
    }
}
