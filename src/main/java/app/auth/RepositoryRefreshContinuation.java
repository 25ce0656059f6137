/*
 * Resumes RouterSyncManager.refreshAccessTokenIfNeeded. invokeSuspend keeps the resumed value in
 * result and sets label's sign bit to mark a resume rather than a fresh call. It then re-enters
 * the method with false and itself.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryRefreshContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public boolean Z$0;
    public int label;
    public Object result;
    public final RouterSyncManager this$0;

    public RepositoryRefreshContinuation(RouterSyncManager routerSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = routerSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshAccessTokenIfNeeded(false, this);
    }
}
