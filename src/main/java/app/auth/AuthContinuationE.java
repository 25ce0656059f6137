/*
 * Holds the paused state of CredentialVerifier.verifyAccessToken between suspensions, keeping each
 * resumed value in result.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthContinuationE extends ContinuationImpl {
    public Object result;
    public int label;
    public final CredentialVerifier this$0;

    public AuthContinuationE(CredentialVerifier credentialVerifier, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = credentialVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume, then verifyAccessToken is re-entered with null arguments and
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyAccessToken(null, null, this);
    }
}
