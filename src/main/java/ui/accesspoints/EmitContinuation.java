/*
 * Holds the suspended state of PreferenceFlowCollector.emit so that call can resume after a
 * suspension; result keeps the value it resumed with and label keeps its position.
 */
package ui.accesspoints;

import app.settings2.PreferenceFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceFlowCollector owner;

    public EmitContinuation(PreferenceFlowCollector preferenceFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = preferenceFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed from a suspension.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this object as the continuation, so emit can pick up from the saved
        // label and result.
        return this.owner.emit(null, this);
    }
}
