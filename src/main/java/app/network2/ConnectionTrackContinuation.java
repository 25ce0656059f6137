/*
 * Resume frame for HotspotRepository's hotspot user lookup, keeping only the searched name besides
 * result and label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectionTrackContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public int label;
    public final HotspotRepository owner;

    public ConnectionTrackContinuation(HotspotRepository hotspotRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = hotspotRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the lookup with this frame so it continues from the step in label.
        return this.owner.findHotspotUser$galnemex_mikrotik(null, this);
    }
}
