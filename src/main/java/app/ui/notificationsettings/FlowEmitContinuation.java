/*
 * Holds the suspended state of a preference collector's emit call, storing each resumed result and
 * passing itself back into emit on resume.
 */
package app.ui.notificationsettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.settings2.PreferenceFlowCollector;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object value;

    public int label;
    public final PreferenceFlowCollector collector;

    public FlowEmitContinuation(PreferenceFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit of label marks a resume, so emit can tell re-entry from a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
