package app.coroutine2;

import app.coroutine.Continuation;

/**
 * Holds the suspended state of fetchUnlinkPreview between resumptions.
 */
public final class RepoSyncContinuation extends Continuation {
    public int label;
    public Object result;
    public RelayClient source;
    public final RelayClient owner;

    public RepoSyncContinuation(RelayClient relayClient, Continuation continuation) {
        super(continuation);
        this.owner = relayClient;
    }

    @Override // app.coroutine.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells fetchUnlinkPreview this is a resume, so it reuses this frame and does
        // not make a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchUnlinkPreview(null, this);
    }
}
