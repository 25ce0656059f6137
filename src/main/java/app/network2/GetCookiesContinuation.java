/*
 * Frame for a suspended HotspotApi.getCookies call: the resume value lands in result, state gets
 * its top bit set, and getCookies is called again with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetCookiesContinuation extends ContinuationImpl {
    public HotspotApi cachedOwner;
    public Object result;
    public int state;
    public final HotspotApi owner;

    public GetCookiesContinuation(HotspotApi hotspotApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = hotspotApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getCookies(this);
    }
}
