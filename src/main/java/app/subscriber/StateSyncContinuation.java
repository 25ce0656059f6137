/*
 * Holds state for a suspended AccountTask.syncState, with slots for a task reference and a source
 * summary. Every resume calls syncState again on the fixed task.
 */
package app.subscriber;

import app.subscription.AccountTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AccountTask.syncState.
public final class StateSyncContinuation
        extends ContinuationImpl {
    public AccountTask store;

    public SubscriberSummary source;

    public Object result;

    public int label;

    public final AccountTask task;

    public StateSyncContinuation(AccountTask accountTask, ContinuationImpl continuation) {
        super(continuation);
        this.task = accountTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume without losing the step. For example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.task.syncState(null, null, null, this);
    }
}
