/*
 * Keeps the paused state of AccountRepository.mergeRouters; request, accountName, displayName and
 * pushAttempted carry its values across suspension points.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object request;
    public String accountName;
    public SessionInfo displayName;
    public boolean pushAttempted;
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public RefreshContinuation(AccountRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume, then mergeRouters is re-entered with null and false
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mergeRouters(null, null, null, null, false, this);
    }
}
