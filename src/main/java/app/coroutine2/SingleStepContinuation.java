package app.coroutine2;

import app.coroutine.Continuation;

/**
 * Holds the suspended state of listPeers between resumptions.
 */
public final class SingleStepContinuation extends Continuation {
    public int label;
    public Object result;
    public VpnApiClient source;
    public final VpnApiClient stepper;

    public SingleStepContinuation(VpnApiClient vpnApiClient, Continuation continuation) {
        super(continuation);
        this.stepper = vpnApiClient;
    }

    @Override // app.coroutine.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so listPeers continues from the saved label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.stepper.listPeers(this);
    }
}
