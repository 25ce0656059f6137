/*
 * Continuation for VpnApiClient.listPeers, which takes no argument besides the continuation, so
 * resuming just stores the value and calls listPeers(this).
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingleStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public VpnApiClient source;
    public final VpnApiClient stepper;

    public SingleStepContinuation(VpnApiClient vpnApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.stepper = vpnApiClient;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the resume, so label 2 reads -2147483646 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.stepper.listPeers(this);
    }
}
