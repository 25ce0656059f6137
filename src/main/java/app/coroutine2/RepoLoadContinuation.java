/*
 * Continuation for RelayClient.unregisterRelay: each resume records the value and calls
 * unregisterRelay(null, false, this), so only this object carries the call forward.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoLoadContinuation extends ContinuationImpl {
    public int label;
    public RelayClient source;
    public Object result;

    public final RelayClient owner;

    public RepoLoadContinuation(RelayClient relayClient, ContinuationImpl continuation) {
        // The continuation handed to super is the caller's, which is resumed once unregisterRelay
        // finishes.
        super(continuation);
        this.owner = relayClient;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.unregisterRelay(null, false, this);
    }
}
