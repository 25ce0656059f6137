/*
 * Keeps a suspended AccountTask.loadSourceState across steps, with slots for a source summary and
 * a key string. Each resume calls the static loadSourceState with the task.
 */
package app.subscriber;

import app.subscription.AccountTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AccountTask.loadSourceState.
public final class StateSourceContinuation
        extends ContinuationImpl {
    public SubscriberSummary source;

    public String key;

    public Object result;

    public int label;

    public final AccountTask task;

    public StateSourceContinuation(AccountTask accountTask, ContinuationImpl continuation) {
        super(continuation);
        this.task = accountTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added, so the step stays in the low bits. For example, 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return AccountTask.loadSourceState(this.task, null, this);
    }
}
