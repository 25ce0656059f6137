/*
 * Keeps the paused state of AccountRepository.loadAccount; request, mutex, email and password
 * survive its suspension points.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SessionContinuation extends ContinuationImpl {
    public Object request;
    public Mutex mutex;
    public String email;
    public String password;
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public SessionContinuation(AccountRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume before loadAccount is re-entered with null arguments and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAccount(null, null, this);
    }
}
