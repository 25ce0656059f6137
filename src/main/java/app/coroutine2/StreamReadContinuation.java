/*
 * Continuation for VpnApiClient.abortPeer: on resume it records the value in result and calls
 * abortPeer(null, this), leaving the saved state in this object.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamReadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public VpnApiClient first;
    public VpnApiClient second;
    public final VpnApiClient reader;

    public StreamReadContinuation(VpnApiClient vpnApiClient, ContinuationImpl continuation) {
        // The caller's continuation goes to super and is resumed when abortPeer completes.
        super(continuation);
        this.reader = vpnApiClient;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.reader.abortPeer(null, this);
    }
}
