/*
 * Carries resume state for UserManager.groupUsersByProfile with one object slot; invokeSuspend
 * stores the resumed value, flags label and calls groupUsersByProfile again with this object as
 * continuation.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteRemoveContinuation extends ContinuationImpl {
    public Object value;
    public Object response;
    public int label;
    public final UserManager owner;

    public RouteRemoveContinuation(final UserManager owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // The low bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.groupUsersByProfile(this);
    }
}
