/*
 * Carries resume state for SyncWorker.pollRouter with one worker reference; invokeSuspend stores
 * the resumed value, flags label and reenters pollRouter with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouterPollContinuation extends ContinuationImpl {
    public SyncWorker worker;
    public Object response;
    public int label;
    public final SyncWorker owner;

    public RouterPollContinuation(final SyncWorker owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // A label of 2 turns into 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pollRouter(this);
    }
}
