/*
 * Keeps the paused state of CredentialVerifier.syncAccount; accountId, session and authorization
 * survive its suspension points.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object accountId;
    public String session;
    public String authorization;
    public Object result;
    public int label;
    public final CredentialVerifier this$0;

    public SyncContinuation(CredentialVerifier credentialVerifier, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = credentialVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume before syncAccount is re-entered with only this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncAccount(this);
    }
}
