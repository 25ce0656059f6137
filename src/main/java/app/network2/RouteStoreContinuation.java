/*
 * Carries resume state for UserManagerClient.loadDatabase with a client and a string;
 * invokeSuspend saves the resumed value, sets label's sign bit and reenters loadDatabase with null
 * and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteStoreContinuation extends ContinuationImpl {
    public UserManagerClient client;
    public String text;
    public Object response;
    public int label;
    public final UserManagerClient owner;

    public RouteStoreContinuation(final UserManagerClient owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // The low bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadDatabase(null, this);
    }
}
