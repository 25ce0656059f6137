package app.coroutine2;

import app.coroutine.Continuation;

/**
 * Holds the suspended state of commitPeer between resumptions.
 */
public final class StreamWriteContinuation extends Continuation {
    public int label;
    public Object result;
    public VpnApiClient first;
    public VpnApiClient second;
    public final VpnApiClient writer;

    public StreamWriteContinuation(VpnApiClient vpnApiClient, Continuation continuation) {
        super(continuation);
        this.writer = vpnApiClient;
    }

    @Override // app.coroutine.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so commitPeer reuses this frame and its saved fields
        // instead of its null argument.
        this.label |= Integer.MIN_VALUE;
        return this.writer.commitPeer(null, this);
    }
}
