/*
 * Keeps the paused state of AccountSyncRepository.loadSyncState: the public fields hold its values
 * across suspension points, and result takes each resumed value.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.io.Serializable;
import kotlinx.coroutines.sync.MutexImpl;

public final class AccountContinuation extends ContinuationImpl {
    public Object accountId;
    public Serializable email;
    public SessionInfo timestamp;
    public MutexImpl blockReviewCooldownSeconds;
    public Object result;
    public int label;
    public final AccountSyncRepository this$0;

    public AccountContinuation(AccountSyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label flags a resume, then loadSyncState is re-entered with null
        // arguments and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadSyncState(null, null, this);
    }
}
