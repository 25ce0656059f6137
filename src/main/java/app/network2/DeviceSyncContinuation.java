/*
 * Carries resume state for UserManagerClient.rebuildDatabase with one client slot; invokeSuspend
 * saves the resumed value, sets label's sign bit and reenters rebuildDatabase with itself as
 * continuation.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceSyncContinuation extends ContinuationImpl {
    public UserManagerClient client;
    public Object response;
    public int label;
    public final UserManagerClient owner;

    public DeviceSyncContinuation(final UserManagerClient owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // A label of 0 turns into Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.rebuildDatabase(this);
    }
}
