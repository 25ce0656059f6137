/*
 * Carries resume state for UserManager.searchUsers with one string slot; invokeSuspend keeps the
 * resumed value, flags label and calls searchUsers with null and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteUpdateContinuation extends ContinuationImpl {
    public String text;
    public Object response;
    public int label;
    public final UserManager owner;

    public RouteUpdateContinuation(final UserManager owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // A label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchUsers(null, this);
    }
}
