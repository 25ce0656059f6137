/*
 * Carries resume state for DiscoveryUseCase.saveProfile, with two DiscoveredDevice references, two
 * strings, two objects, a flag and an index; invokeSuspend saves the resumed value, flags label
 * and calls saveProfile with two nulls, false and itself.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSaveContinuation extends ContinuationImpl {
    public Object firstValue;
    public DiscoveredDevice device;
    public String firstText;
    public DiscoveredDevice otherDevice;
    public String secondText;
    public Object secondValue;
    public boolean resolve;
    public int index;
    public Object response;
    public int label;
    public final DiscoveryUseCase owner;

    public ProfileSaveContinuation(final DiscoveryUseCase owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // A label of 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveProfile(null, null, false, this);
    }
}
