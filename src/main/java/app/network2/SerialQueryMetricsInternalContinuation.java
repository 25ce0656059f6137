package app.network2;

import app.mikrotik.api.RouterOsApiSession;
import java.util.Iterator;

/**
 * Suspended state of ApProbe.serialQueryMetricsInternal; session, iterator and index let a
 * sequential query loop resume.
 */
public final class SerialQueryMetricsInternalContinuation extends b8.c_2 {
    public ApProbe cachedOwner;
    public RouterOsApiSession session;
    public Iterator iterator;
    public int index;
    public Object result;
    public int state;
    public final ApProbe owner;

    public SerialQueryMetricsInternalContinuation(ApProbe apProbe, b8.c_2 continuation) {
        super(continuation);
        this.owner = apProbe;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // A static call with the owner passed explicitly; the null argument means the saved
        // session is used.
        return ApProbe.serialQueryMetricsInternal(this.owner, null, this);
    }
}
