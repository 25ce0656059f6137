/*
 * Carries a suspended UserManager.getSessions call across suspension points. invokeSuspend saves
 * the incoming value, marks state with its top bit and re-enters getSessions, returning exactly
 * what that call returns.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchActiveSessionsContinuation extends ContinuationImpl {
    public UserManager cachedOwner;
    public Object result;
    public int state;
    public final UserManager owner;

    public FetchActiveSessionsContinuation(UserManager userManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getSessions(this);
    }
}
