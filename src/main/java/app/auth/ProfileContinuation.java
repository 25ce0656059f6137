/*
 * Keeps the paused state of AccountRepository.refreshAccounts; fields such as accountId, token and
 * the AppliedRevision hold its values between suspension points.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class ProfileContinuation extends ContinuationImpl {
    public Object account;
    public String accountId;
    public String value$iv;
    public Object preferences;
    public Object value;
    public List token;
    public AppliedRevision revision;
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public ProfileContinuation(AccountRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume before refreshAccounts is re-entered with null arguments and
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshAccounts(null, null, null, this);
    }
}
