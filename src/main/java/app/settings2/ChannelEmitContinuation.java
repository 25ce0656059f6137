/*
 * Keeps the paused state of AuthFlowCollector.emit: result holds the resume value, and label
 * records how far emit got.
 */
package app.settings2;

import app.auth.AuthFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AuthFlowCollector channel;

    public ChannelEmitContinuation(AuthFlowCollector producerScope, Continuation completion) {
        super(completion);
        this.channel = producerScope;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit tells the suspend method it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The return value of emit, whether a value or a suspension marker, is handed straight
        // back.
        return this.channel.emit(null, this);
    }
}
