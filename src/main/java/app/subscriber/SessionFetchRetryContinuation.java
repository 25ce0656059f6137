/*
 * Tracks a second suspended UserSyncAdapter.clearAll path, storing just the step and the resume
 * value. Resuming re-enters clearAll with this object.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for UserSyncAdapter.clearAll.
public final class SessionFetchRetryContinuation
        extends ContinuationImpl {
    public Object result;

    public int label;

    public final UserSyncAdapter adapter;

    public SessionFetchRetryContinuation(UserSyncAdapter userSyncAdapter, ContinuationImpl continuation) {
        super(continuation);
        this.adapter = userSyncAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE marks a resume and keeps the step. For example, 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.adapter.clearAll(this);
    }
}
