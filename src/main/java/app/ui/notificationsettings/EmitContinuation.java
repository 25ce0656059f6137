/*
 * Resumption record for a suspended emit call on a PreferenceFlowCollector. It stores the step
 * label and the value the coroutine resumed with. It then re-enters emit with itself so the
 * collector can carry on from the step it stopped at.
 */
package app.ui.notificationsettings;

import app.settings2.PreferenceFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PreferenceFlowCollector collector;

    public EmitContinuation(PreferenceFlowCollector preferenceFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = preferenceFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
