/*
 * Carries resume state for UserManager.getLimitations with one manager slot; invokeSuspend keeps
 * the resumed value, flags label and calls getLimitations again with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SnapshotContinuation extends ContinuationImpl {
    public UserManager manager;
    public Object response;
    public int label;
    public final UserManager owner;

    public SnapshotContinuation(final UserManager owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // The low bits keep their value through the OR.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getLimitations(this);
    }
}
