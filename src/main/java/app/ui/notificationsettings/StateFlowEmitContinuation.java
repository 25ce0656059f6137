/*
 * Holds the suspended state of a state-flow collector's emit call, keeping the resumed result and
 * re-entering emit with itself.
 */
package app.ui.notificationsettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.settings2.PreferenceFlowCollector;
import kotlin.coroutines.Continuation;

public final class StateFlowEmitContinuation extends ContinuationImpl {
    public Object value;

    public int label;
    public final PreferenceFlowCollector collector;

    public StateFlowEmitContinuation(PreferenceFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on label tells emit this is a resume rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
