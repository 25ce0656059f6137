/*
 * Holds only the step and the last resume value of a suspended UserSyncAdapter.removeEntry. Each
 * resume calls removeEntry again.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for UserSyncAdapter.removeEntry.
public final class RouterRetryContinuation
        extends ContinuationImpl {
    public Object result;

    public int label;

    public final UserSyncAdapter adapter;

    public RouterRetryContinuation(UserSyncAdapter userSyncAdapter, ContinuationImpl continuation) {
        super(continuation);
        this.adapter = userSyncAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume without losing the step. For example, 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.adapter.removeEntry(null, null, this);
    }
}
