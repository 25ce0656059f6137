/*
 * Keeps a suspended UserSyncAdapter.storeEntry call between steps. It has slots for an adapter
 * reference and an OperationScope, and each resume runs storeEntry again with this object.
 */
package app.subscriber;

import app.mikrotik.operation.OperationScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for UserSyncAdapter.storeEntry.
public final class ChannelAwaitContinuation
        extends ContinuationImpl {
    public UserSyncAdapter repository;

    public Object result;

    public int label;

    public final UserSyncAdapter adapter;

    public OperationScope scope;

    public ChannelAwaitContinuation(UserSyncAdapter userSyncAdapter, ContinuationImpl continuation) {
        super(continuation);
        this.adapter = userSyncAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit keeps the step number in the low bits. For example, label 2
        // becomes 0x80000002, which marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.adapter.storeEntry(null, null, this);
    }
}
