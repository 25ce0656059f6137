/*
 * Carries the suspended state of ReceiptRepository.refresh, with typed slots for a repository, a
 * Mutex, PlansData and a boolean that are kept across suspensions. On resume, invokeSuspend stores
 * the value in result, sets label's sign bit and calls refresh again with false and this
 * continuation.
 */
package app.subscription;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class RefreshContinuation extends ContinuationImpl {
    public ReceiptRepository L$0;
    public Mutex L$1;
    public PlansData L$2;
    public boolean Z$0;
    public int label;
    public final ReceiptRepository this$0;
    public Object result;

    public RefreshContinuation(ReceiptRepository receiptRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = receiptRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(false, this);
    }
}
