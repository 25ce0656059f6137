package app.coroutine2;

import app.coroutine.Continuation;

/**
 * Holds the suspended state of abortPeer between resumptions.
 */
public final class StreamReadContinuation extends Continuation {
    public int label;
    public Object result;
    public VpnApiClient first;
    public VpnApiClient second;
    public final VpnApiClient reader;

    public StreamReadContinuation(VpnApiClient vpnApiClient, Continuation continuation) {
        super(continuation);
        this.reader = vpnApiClient;
    }

    @Override // app.coroutine.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so abortPeer reuses this frame and its saved fields instead
        // of its null argument.
        this.label |= Integer.MIN_VALUE;
        return this.reader.abortPeer(null, this);
    }
}
