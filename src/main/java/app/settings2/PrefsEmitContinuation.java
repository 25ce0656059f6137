/*
 * Keeps the paused state of PreferenceFlowCollector.emit: result stores the resume value, and
 * label notes the step reached.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceFlowCollector localSettings;

    public PrefsEmitContinuation(PreferenceFlowCollector flowCollector, Continuation completion) {
        super(completion);
        this.localSettings = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit tells the suspend method it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, suspension marker included, goes back to the caller as is.
        return this.localSettings.emit(null, this);
    }
}
