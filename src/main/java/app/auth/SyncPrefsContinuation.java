/*
 * Keeps the paused state of CredentialVerifier.syncPreferences; routers, the SharedPreferences
 * field and syncResult survive its suspension points.
 */
package app.auth;

import android.content.SharedPreferences;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncPrefsContinuation extends ContinuationImpl {
    public Object routers;
    public SharedPreferences quickAccess;
    public long syncResult;
    public Object result;
    public int label;
    public final CredentialVerifier this$0;

    public SyncPrefsContinuation(CredentialVerifier credentialVerifier, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = credentialVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume, then syncPreferences is re-entered with only this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncPreferences(this);
    }
}
