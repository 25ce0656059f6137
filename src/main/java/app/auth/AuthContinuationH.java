/*
 * Holds the paused state of CredentialVerifier.verifyFingerprint; verifier, fingerprint and
 * attempts keep its values across suspension points.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthContinuationH extends ContinuationImpl {
    public CredentialVerifier verifier;
    public Object fingerprint;
    public String attempts;
    public Object result;
    public int label;
    public final CredentialVerifier this$0;

    public AuthContinuationH(CredentialVerifier credentialVerifier, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = credentialVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume before verifyFingerprint is re-entered with just this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyFingerprint(this);
    }
}
