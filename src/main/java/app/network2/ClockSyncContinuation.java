/*
 * Carries resume state for RouterRepository.loadInterfaces with nothing beyond label and the
 * resumed result; invokeSuspend calls loadInterfaces again with itself.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockSyncContinuation extends ContinuationImpl
{
    public Object response;
    public int label;
    public final RouterRepository owner;
    
    public ClockSyncContinuation(final RouterRepository owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // Label 2 turns into 0x80000002 and keeps 2 in its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadInterfaces(this);
    }
}
