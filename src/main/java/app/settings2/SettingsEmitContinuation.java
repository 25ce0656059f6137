/*
 * Keeps the paused state of RouterStoreMapper.emit: result stores the resume value, and label
 * notes the step reached.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RouterStoreMapper settings;

    public SettingsEmitContinuation(RouterStoreMapper transformCollector, Continuation completion) {
        super(completion);
        this.settings = transformCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit tells the suspend method it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, suspension marker included, is passed back unchanged.
        return this.settings.emit(null, this);
    }
}
