package app.ui.customers;

import app.settings2.PreferenceFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Class FlowEmitContinuation represents continuation to 'emit'
 */
public final class FlowEmitContinuation extends ContinuationImpl {
    /**
     * result and label hold the coroutine's resume state between suspensions.
     */
    public Object result;
    public int label;
    public final PreferenceFlowCollector collector;

    /**
     * Constructs a new FlowEmitContinuation with the given collector.
     *
     * @param collector The FlowCollector receiving emitted values.
     * @param completion The continuation to resume once the coroutine completes.
     */
    public FlowEmitContinuation(final PreferenceFlowCollector collector, final Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume, so emit treats the null value as a
        // placeholder and restores its real state from this object.
        this.label = this.label | Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
