/*
 * Tracks a suspended AccountTask.readState, which is static. The task is therefore passed in
 * explicitly as the first argument on each resume.
 */
package app.subscriber;

import app.subscription.AccountTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AccountTask.readState.
public final class StateReadContinuation
        extends ContinuationImpl {
    public Object result;

    public int label;

    public final AccountTask task;

    public StateReadContinuation(AccountTask accountTask, ContinuationImpl continuation) {
        super(continuation);
        this.task = accountTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the step. For example, label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // The task goes in as a real argument, while the other two ordinary arguments are null.
        return AccountTask.readState(this.task, null, null, this);
    }
}
