/*
 * Continuation for VpnApiClient.commitPeer: resuming stores the value and re-enters
 * commitPeer(null, this), with the suspended state living in this object's fields.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamWriteContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public VpnApiClient first;
    public VpnApiClient second;
    public final VpnApiClient writer;

    public StreamWriteContinuation(VpnApiClient vpnApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.writer = vpnApiClient;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only bit 31, so label 0 reads Integer.MIN_VALUE and any step number below that bit
        // survives.
        this.label |= Integer.MIN_VALUE;
        return this.writer.commitPeer(null, this);
    }
}
