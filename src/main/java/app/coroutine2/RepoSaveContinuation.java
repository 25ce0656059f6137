/*
 * Continuation for RelayClient.registerRelay: a resume stores the value and calls registerRelay
 * with five null arguments, leaving the state in this object to steer it.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoSaveContinuation extends ContinuationImpl {
    public int label;
    public RelayClient source;
    public Object result;
    public final RelayClient owner;

    public RepoSaveContinuation(RelayClient relayClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = relayClient;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes, so the step number survives the marking.
        this.label |= Integer.MIN_VALUE;
        return this.owner.registerRelay(null, null, null, null, null, this);
    }
}
