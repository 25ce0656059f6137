/*
 * Keeps the paused state of AccountRepository.resolveAccess; request, email, password, state,
 * deviceId and force hold its values across suspension points.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public Object request;
    public String email;
    public String password;
    public AccountSyncV2State state;
    public SessionInfo deviceId;
    public boolean force;
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public LoginContinuation(AccountRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume, then resolveAccess is re-entered with null and false
        // arguments and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveAccess(null, null, null, null, false, this);
    }
}
