/*
 * Carries resume state for the owner service's exportConfig with no extra slots; invokeSuspend
 * saves the resumed value, sets label's top bit and calls exportConfig again with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mikrotik.api.MikroTikService;

public final class RouterLoginContinuation extends ContinuationImpl {
    public Object response;
    public int label;
    public final MikroTikService owner;

    public RouterLoginContinuation(final MikroTikService owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // The lower bits are kept as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.exportConfig(this);
    }
}
