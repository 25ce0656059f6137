/*
 * Keeps the paused state of AccountRepository.fetchSession; repository, authorization, accountId
 * and timeoutMillis survive its suspension points.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionContinuation extends ContinuationImpl {
    public AccountRepository repository;
    public String authorization;
    public String accountId;
    public Long timeoutMillis;
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public SubscriptionContinuation(AccountRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume, then fetchSession is re-entered with null arguments and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSession(null, null, null, null, null, this);
    }
}
