/*
 * Carries resume state for RouterRepository.loadServices with no extra fields; each invokeSuspend
 * stores the result, sets label's sign bit and calls loadServices with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CounterResetContinuation extends ContinuationImpl {
    public Object response;
    public int label;
    public final RouterRepository owner;

    public CounterResetContinuation(final RouterRepository owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // For example, 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadServices(this);
    }
}
