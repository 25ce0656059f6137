/*
 * Frame for a suspended UserManager.getProfiles call. On resume it stores the delivered value in
 * result, sets the sign bit of state and calls getProfiles again with itself as the continuation.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUserProfilesContinuation extends ContinuationImpl {
    public UserManager cachedOwner;
    public Object result;
    public int state;
    public final UserManager owner;

    public FetchUserProfilesContinuation(UserManager userManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getProfiles(this);
    }
}
