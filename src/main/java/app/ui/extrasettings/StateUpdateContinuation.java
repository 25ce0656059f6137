/*
 * Continuation for the suspending ExtraSettingsViewModel.fetchRouterLabel: when resumed it stores
 * the result, sets the high bit of stateFlags, and calls fetchRouterLabel again with itself so
 * that the method goes on from where it suspended.
 */
package app.ui.extrasettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateUpdateContinuation extends ContinuationImpl {
    /**
     * Value delivered on the most recent resume, kept for fetchRouterLabel to read.
     */
    public Object result;
    public int stateFlags;
    public final ExtraSettingsViewModel owner;

    public StateUpdateContinuation(ExtraSettingsViewModel extraSettingsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = extraSettingsViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of stateFlags
        // unchanged.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.fetchRouterLabel(this);
    }
}
