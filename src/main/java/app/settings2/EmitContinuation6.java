/*
 * Holds the paused state of the p_2 collector's emit; resuming stores the result and re-enters
 * emit with this object as continuation.
 */
package app.settings2;

import androidx.room.p_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation6 extends ContinuationImpl {
    public EmitContinuation6(p_2 roomFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = roomFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the top bit marks resultState as a resumption for emit to detect.
        this.resultState |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

    public int resultState;
    public Object result;
    public final p_2 collector;
}
