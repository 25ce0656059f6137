/*
 * Frame for the static serialQueryMetricsInternal on ApProbe, keeping the API session, an iterator
 * and an index so a query sequence can carry on after each suspension.
 */
package app.network2;

import app.mikrotik.api.RouterOsApiSession;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SerialQueryMetricsInternalContinuation extends ContinuationImpl {
    public ApProbe cachedOwner;
    public RouterOsApiSession session;
    public Iterator iterator;
    public int index;
    public Object result;
    public int state;
    public final ApProbe owner;

    public SerialQueryMetricsInternalContinuation(ApProbe apProbe, ContinuationImpl continuation) {
        super(continuation);
        this.owner = apProbe;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The method is static, so the owner is passed explicitly; the other argument is null and
        // only this object's fields carry data into the resumed call.
        return ApProbe.serialQueryMetricsInternal(this.owner, null, this);
    }
}
