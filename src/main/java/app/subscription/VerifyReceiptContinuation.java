/*
 * Carries the suspended state of ReceiptRepository.verifyReceipt, with a ReceiptDraft held in L$1
 * among its slots. On resume, invokeSuspend records the value in result, sets label's sign bit and
 * calls verifyReceipt again with this object as its continuation argument.
 */
package app.subscription;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyReceiptContinuation extends ContinuationImpl {
    public Object L$0;
    public ReceiptDraft L$1;
    public Object L$2;
    public Object L$3;
    public int label;
    public final ReceiptRepository this$0;
    public Object result;

    public VerifyReceiptContinuation(ReceiptRepository receiptRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = receiptRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyReceipt(null, this, null);
    }
}
