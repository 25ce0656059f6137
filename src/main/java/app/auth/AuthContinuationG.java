/*
 * Holds the paused state of CredentialVerifier.authorize; verifier, authorization and attempts
 * keep its values across suspension points.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthContinuationG extends ContinuationImpl {
    public CredentialVerifier verifier;
    public Object authorization;
    public String attempts;
    public Object result;
    public int label;
    public final CredentialVerifier this$0;

    public AuthContinuationG(CredentialVerifier credentialVerifier, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = credentialVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume before authorize is re-entered with a null argument and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.authorize(null, this);
    }
}
