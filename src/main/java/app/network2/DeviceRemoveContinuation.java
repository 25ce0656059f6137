/*
 * Carries resume state for UserManagerClient.rebuildLog with one client reference; invokeSuspend
 * stores what the coroutine resumed with, flags label and calls rebuildLog again with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceRemoveContinuation extends ContinuationImpl {
    public UserManagerClient client;
    public Object response;
    public int label;
    public final UserManagerClient owner;

    public DeviceRemoveContinuation(final UserManagerClient owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // Sets the top bit only, leaving the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.rebuildLog(this);
    }
}
