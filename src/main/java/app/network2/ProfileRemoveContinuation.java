/*
 * Resume frame for UserManagerClient.countDisabledUsers, whose only saved local is the client.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileRemoveContinuation extends ContinuationImpl {
    public UserManagerClient syncer;
    public Object result;
    public int label;
    public final UserManagerClient owner;

    public ProfileRemoveContinuation(UserManagerClient customerProfileSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customerProfileSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // countDisabledUsers takes no other arguments, so only this frame is passed to resume it
        // at the step stored in label.
        return this.owner.countDisabledUsers(this);
    }
}
