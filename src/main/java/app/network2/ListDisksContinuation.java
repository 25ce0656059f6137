/*
 * Frame for a suspended UserManagerClient.listDisks call; invokeSuspend stores the resume value,
 * flags state and calls listDisks again, returning its result directly.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListDisksContinuation extends ContinuationImpl {
    public UserManagerClient cachedOwner;
    public Object result;
    public int state;
    public final UserManagerClient owner;

    public ListDisksContinuation(UserManagerClient userManagerClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManagerClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.listDisks(this);
    }
}
