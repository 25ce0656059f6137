/*
 * Resume frame for UserManagerClient.closeSession, keeping the client and a name across
 * suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileGetContinuation extends ContinuationImpl {
    public UserManagerClient syncer;
    public String name;
    public Object result;
    public int label;
    public final UserManagerClient owner;

    public ProfileGetContinuation(UserManagerClient customerProfileSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customerProfileSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flagged label lets closeSession recognise its own frame and resume at the saved step
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.closeSession(null, this);
    }
}
