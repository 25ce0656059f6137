/*
 * Resume frame for UserManagerClient.refreshUsers, saving the client and two long time values so
 * timings taken before a suspension remain available after it.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileWriteContinuation extends ContinuationImpl {
    public UserManagerClient syncer;
    public long time;
    public long otherTime;
    public Object result;
    public int label;
    public final UserManagerClient owner;

    public ProfileWriteContinuation(UserManagerClient customerProfileSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customerProfileSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters refreshUsers with this frame; the false and null arguments are fixed values.
        return this.owner.refreshUsers(false, null, null, this);
    }
}
