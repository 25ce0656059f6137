/*
 * Resume frame for UserManagerClient.resolveProfile, storing three strings; the client itself is
 * reached through owner, not through a saved field.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileNameContinuation extends ContinuationImpl {
    public String first;
    public String second;
    public String third;
    public Object result;
    public int label;
    public final UserManagerClient owner;

    public ProfileNameContinuation(UserManagerClient customerProfileSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customerProfileSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The awaited value is saved before re-entry so resolveProfile can read it from result.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveProfile(null, null, null, this);
    }
}
