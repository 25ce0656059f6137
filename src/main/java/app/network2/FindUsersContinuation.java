/*
 * Frame for a suspended UserManagerClient.findUsers call, keeping key and name strings across
 * suspension along with the delivered result.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindUsersContinuation extends ContinuationImpl {
    public UserManagerClient cachedOwner;
    public String key;
    public String name;
    public Object result;
    public int state;
    public final UserManagerClient owner;

    public FindUsersContinuation(UserManagerClient userManagerClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManagerClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Both ordinary arguments are null here; the resumed call has only this object's fields to
        // work from.
        return this.owner.findUsers(null, null, this);
    }
}
