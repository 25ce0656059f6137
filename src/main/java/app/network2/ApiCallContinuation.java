/*
 * Carries resume state for the owner service's getNeighbors: invokeSuspend keeps the value the
 * coroutine resumed with, marks label and calls getNeighbors again with this object.
 */
package app.network2;

import app.mikrotik.api.MikroTikService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiCallContinuation extends ContinuationImpl {
    public MikroTikService service;
    public Object response;
    public int label;
    public final MikroTikService owner;

    public ApiCallContinuation(final MikroTikService owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // Sign bit only, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getNeighbors(this);
    }
}
