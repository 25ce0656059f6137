package app.coroutine2;

import app.coroutine.Continuation;

/**
 * Holds the suspended state of registerRelay between resumptions.
 */
public final class RepoSaveContinuation extends Continuation {
    public int label;
    public RelayClient source;
    public Object result;
    public final RelayClient owner;

    public RepoSaveContinuation(RelayClient relayClient, Continuation continuation) {
        super(continuation);
        this.owner = relayClient;
    }

    @Override // app.coroutine.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells registerRelay this is a resume. The null arguments are ignored, since
        // saved state comes from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.registerRelay(null, null, null, null, null, this);
    }
}
