package app.ui.customers;

import androidx.room.RoomFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Class RoomEmitContinuation represents continuation to 'emit'
 */
public final class RoomEmitContinuation extends ContinuationImpl {
    /**
     * result and label hold the resume state for emit.
     */
    public Object result;
    public int label;
    public final RoomFlowCollector collector;

    /**
     * Constructs a new RoomEmitContinuation with the given collector.
     *
     * @param collector The FlowCollector receiving emitted values.
     * @param completion The continuation to resume once the coroutine completes.
     */
    public RoomEmitContinuation(final RoomFlowCollector collector, final Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks this as a resume, so emit restores its state from here and does not
        // use the null argument.
        this.label = this.label | Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
