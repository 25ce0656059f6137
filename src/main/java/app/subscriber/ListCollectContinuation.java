/*
 * Tracks a suspended UserSyncAdapter.loadUserEntries. It has slots for an adapter reference, an
 * OperationScope and a List of items, and each resume re-enters loadUserEntries with this object.
 */
package app.subscriber;

import app.mikrotik.operation.OperationScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

// Continuation state for UserSyncAdapter.loadUserEntries.
public final class ListCollectContinuation
        extends ContinuationImpl {
    public UserSyncAdapter repository;

    public Object result;

    public int label;

    public final UserSyncAdapter adapter;

    public OperationScope scope;

    public List items;

    public ListCollectContinuation(UserSyncAdapter userSyncAdapter, ContinuationImpl continuation) {
        super(continuation);
        this.adapter = userSyncAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added; the step index survives in the low bits, so label 1 becomes
        // 0x80000001 and is read as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.adapter.loadUserEntries(null, null, this);
    }
}
