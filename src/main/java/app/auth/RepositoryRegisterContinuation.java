/*
 * Resumes RouterSyncManager.mutate. invokeSuspend records the resumed value in result, sets
 * label's sign bit to flag a resume, and re-enters mutate with this object as its continuation.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryRegisterContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final RouterSyncManager this$0;

    public RepositoryRegisterContinuation(RouterSyncManager routerSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = routerSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mutate(this);
    }
}
