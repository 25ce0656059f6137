/*
 * Carries resume state for RouterRepository.enableGraphing, with one object slot and one string
 * slot; invokeSuspend stores the resumed value, flags label and reenters enableGraphing with null
 * and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigReadContinuation2 extends ContinuationImpl {
    public Object value;
    public String text;
    public Object response;
    public int label;
    public final RouterRepository owner;

    public ConfigReadContinuation2(final RouterRepository owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // The low bits survive the OR unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.enableGraphing(null, this);
    }
}
