/*
 * Keeps the paused state of RouterSyncCollector.syncRouters; accessTokenId, authorization and
 * event survive its suspension points.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TokenContinuation extends ContinuationImpl {
    public RouterSyncCollector accessTokenId;
    public Object authorization;
    public Object event;
    public Object result;
    public int label;
    public final RouterSyncCollector this$0;

    public TokenContinuation(RouterSyncCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume before syncRouters is re-entered with a null argument and
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncRouters(null, this);
    }
}
