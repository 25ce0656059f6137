/*
 * Carries resume state for UserManagerClient.removeUser with a client slot and one object slot;
 * invokeSuspend saves the resumed value, sets label's top bit and reenters removeUser with null
 * and itself.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportContinuation extends ContinuationImpl {
    public UserManagerClient client;
    public Object value;
    public Object response;
    public int label;
    public final UserManagerClient owner;

    public ReportContinuation(final UserManagerClient owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // A label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeUser(null, this);
    }
}
