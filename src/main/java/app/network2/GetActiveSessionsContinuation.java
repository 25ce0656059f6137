/*
 * Keeps the state of a suspended HotspotApi.getActiveSessions call; resuming saves the delivered
 * value, flags state with its sign bit and re-enters getActiveSessions with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetActiveSessionsContinuation extends ContinuationImpl {
    public HotspotApi cachedOwner;
    public Object result;
    public int state;
    public final HotspotApi owner;

    public GetActiveSessionsContinuation(HotspotApi hotspotApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = hotspotApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getActiveSessions(this);
    }
}
