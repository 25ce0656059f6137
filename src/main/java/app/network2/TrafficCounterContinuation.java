/*
 * Carries resume state for the owner binding service's scheduleRouteNatRemoval, with a service
 * reference, a string and a count; invokeSuspend saves the resumed value, flags label and calls
 * that method with null, 0 and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrafficCounterContinuation extends ContinuationImpl {
    public MikrotikBindingService service;
    public String text;
    public int count;
    public Object response;
    public int label;
    public final MikrotikBindingService owner;

    public TrafficCounterContinuation(final MikrotikBindingService owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // For example, 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scheduleRouteNatRemoval(null, 0, this);
    }
}
