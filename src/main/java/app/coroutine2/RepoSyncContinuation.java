/*
 * Continuation for RelayClient.fetchUnlinkPreview: each resume saves the value in result and
 * re-enters fetchUnlinkPreview with null and this object.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoSyncContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public RelayClient source;
    public final RelayClient owner;

    public RepoSyncContinuation(RelayClient relayClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = relayClient;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit is set as the resume mark, so label 1 reads -2147483647 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchUnlinkPreview(null, this);
    }
}
