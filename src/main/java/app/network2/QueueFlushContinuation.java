/*
 * Carries resume state for HotspotApi.countActiveSessions with one HotspotApi reference;
 * invokeSuspend stores the resumed value, flags label and calls countActiveSessions with this
 * object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueFlushContinuation extends ContinuationImpl {
    public HotspotApi api;
    public Object response;
    public int label;
    public final HotspotApi owner;

    public QueueFlushContinuation(final HotspotApi owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // Only the sign bit moves.
        this.label |= Integer.MIN_VALUE;
        return this.owner.countActiveSessions(this);
    }
}
