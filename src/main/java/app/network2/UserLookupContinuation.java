/*
 * Carries resume state for the owner service's restoreBackup with one string slot; invokeSuspend
 * stores the resumed value, flags label and calls restoreBackup with two nulls and this object.
 */
package app.network2;

import app.mikrotik.api.MikroTikService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserLookupContinuation extends ContinuationImpl {
    public String text;
    public Object response;
    public int label;
    public final MikroTikService owner;

    public UserLookupContinuation(final MikroTikService owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // Only the sign bit changes.
        this.label |= Integer.MIN_VALUE;
        return this.owner.restoreBackup(null, null, this);
    }
}
