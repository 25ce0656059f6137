/*
 * Continuation for VpnApiClient.sendRequest: whenever the suspended call resumes, it re-enters
 * sendRequest with null arguments and itself, so the call continues from the state held here.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public VpnApiClient first;
    public VpnApiClient second;
    public final VpnApiClient batcher;

    public BatchContinuation(VpnApiClient vpnApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.batcher = vpnApiClient;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit but keeps the step in the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.batcher.sendRequest(null, null, null, this);
    }
}
