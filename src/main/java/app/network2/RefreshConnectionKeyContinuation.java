/*
 * Frame for a suspended UserManagerClient.refreshConnectionKey call; resuming stores the delivered
 * value, sets the top bit of state and calls refreshConnectionKey again with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshConnectionKeyContinuation extends ContinuationImpl {
    public UserManagerClient cachedOwner;
    public Object result;
    public int state;
    public final UserManagerClient owner;

    public RefreshConnectionKeyContinuation(UserManagerClient userManagerClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManagerClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.refreshConnectionKey(this);
    }
}
