/*
 * Holds the paused state of PreferenceFlowCollector.emit: result keeps the resume value, and label
 * marks the step reached.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocalEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceFlowCollector localSettings;

    public LocalEmitContinuation(PreferenceFlowCollector flowCollector, Continuation completion) {
        super(completion);
        this.localSettings = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit tells the suspend method it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The result of emit, a value or a suspension marker, is passed back unchanged.
        return this.localSettings.emit(null, this);
    }
}
