/*
 * Keeps the suspended state of AccountSyncRepository.clearSyncState in two object slots.
 * invokeSuspend stores the resume value, sets label's sign bit and re-enters clearSyncState with
 * this object.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationG extends ContinuationImpl {
    public int label;
    public Object result;
    public final AccountSyncRepository owner;
    public Object L$0;
    public Object L$1;

    public SyncContinuationG(AccountSyncRepository accountSyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = accountSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearSyncState(this);
    }
}
