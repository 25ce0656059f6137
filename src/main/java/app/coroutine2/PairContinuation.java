/*
 * Continuation for VpnApiClient.postPeerAction: the resumed value goes into result, and
 * postPeerAction is re-entered with null arguments while the saved state travels in this object.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public VpnApiClient first;
    public VpnApiClient second;
    public final VpnApiClient pairer;

    public PairContinuation(VpnApiClient vpnApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.pairer = vpnApiClient;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 becomes Integer.MIN_VALUE here, and the low bits, which hold the step to resume
        // at, are untouched.
        this.label |= Integer.MIN_VALUE;
        return this.pairer.postPeerAction(null, null, this);
    }
}
