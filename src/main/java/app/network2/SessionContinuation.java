/*
 * Carries resume state for IpAddressParser's fetchInterfaceNames method with no extra slots;
 * invokeSuspend saves the resumed value, flags label and calls that method again with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl
{
    public Object response;
    public int label;
    public final IpAddressParser owner;
    
    public SessionContinuation(final IpAddressParser owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // Sets the sign bit only, keeping the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchInterfaceNames$galnemex_mikrotik(this);
    }
}
