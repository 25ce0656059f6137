/*
 * Holds the paused state of PreferenceFlowCollector.emit: result keeps the resume value, and label
 * marks how far emit got.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceFlowCollector sharedSettings;

    public SharedEmitContinuation(PreferenceFlowCollector flowCollector, Continuation completion) {
        super(completion);
        this.sharedSettings = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit tells the suspend method it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The return of emit, a value or a suspension marker, goes back unchanged.
        return this.sharedSettings.emit(null, this);
    }
}
