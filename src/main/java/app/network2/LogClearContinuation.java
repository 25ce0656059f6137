/*
 * Carries resume state for UserManagerClient.saveBackup with one string slot; invokeSuspend stores
 * the resumed value, sets the sign bit of label and calls saveBackup with null and itself.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogClearContinuation extends ContinuationImpl {
    public String text;
    public Object response;
    public int label;
    public final UserManagerClient owner;

    public LogClearContinuation(final UserManagerClient owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // The low bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveBackup(null, this);
    }
}
