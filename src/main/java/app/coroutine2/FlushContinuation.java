package app.coroutine2;

import app.coroutine.Continuation;

/**
 * Holds the suspended state of deletePeer between resumptions.
 */
public final class FlushContinuation extends Continuation {
    public int label;
    public Object result;
    public final VpnApiClient flusher;

    public FlushContinuation(VpnApiClient vpnApiClient, Continuation continuation) {
        super(continuation);
        this.flusher = vpnApiClient;
    }

    @Override // app.coroutine.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so deletePeer reuses this frame and ignores its null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.flusher.deletePeer(null, null, this);
    }
}
