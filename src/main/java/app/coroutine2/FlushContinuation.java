/*
 * Continuation for VpnApiClient.deletePeer: on resume it saves the value in result and calls
 * deletePeer again with null arguments and this object.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final VpnApiClient flusher;

    public FlushContinuation(VpnApiClient vpnApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.flusher = vpnApiClient;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the high bit is marked, so label 2 turns into -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.flusher.deletePeer(null, null, this);
    }
}
