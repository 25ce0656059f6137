/*
 * Carries the suspended state of the static ReceiptRepository.verifyAccount. On resume it records
 * the value in result, sets label's sign bit and calls verifyAccount again with itself as the
 * continuation.
 */
package app.subscription;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyAccountContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ReceiptRepository.verifyAccount(null, null, this);
    }

    public VerifyAccountContinuation(Continuation continuation) {
        super(continuation);
    }
}
