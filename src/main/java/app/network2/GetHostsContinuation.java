/*
 * Saved state for a suspended HotspotApi.getHosts call, with slots for two maps, a list and a
 * LinkedHashMap that hold intermediate collections across suspension points.
 */
package app.network2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetHostsContinuation extends ContinuationImpl {
    public HotspotApi cachedOwner;
    public Map map;
    public List list;
    public Map secondMap;
    public LinkedHashMap linkedMap;
    public Object result;
    public int state;
    public final HotspotApi owner;

    public GetHostsContinuation(HotspotApi hotspotApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = hotspotApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The ordinary argument is null, so on resume the collections needed must come from the
        // fields above.
        return this.owner.getHosts(null, this);
    }
}
