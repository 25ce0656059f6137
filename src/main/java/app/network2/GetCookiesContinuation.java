package app.network2;

/**
 * Carries HotspotApi.getCookies across suspension points; owner is fixed at construction.
 */
public final class GetCookiesContinuation extends b8.c_2 {
    public HotspotApi cachedOwner;
    public Object result;
    public int state;
    public final HotspotApi owner;

    public GetCookiesContinuation(HotspotApi hotspotApi, b8.c_2 continuation) {
        super(continuation);
        this.owner = hotspotApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption of getCookies.
        this.state |= Integer.MIN_VALUE;
        return this.owner.getCookies(this);
    }
}
