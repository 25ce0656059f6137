/*
 * Carries resume state for RouterMonitor.collectSnapshot, with two object slots, an ArrayList and
 * a number; invokeSuspend saves the resumed value, flags label and calls collectSnapshot with
 * itself.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.ArrayList;

public final class DeviceListContinuation extends ContinuationImpl {
    public Object firstValue;
    public Object secondValue;
    public ArrayList list;
    public int number;
    public Object response;
    public int label;
    public final RouterMonitor owner;

    public DeviceListContinuation(final RouterMonitor owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // Label 4 becomes 0x80000004, and its low bits still hold 4.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectSnapshot(this);
    }
}
