/*
 * Holds the paused state of PreferenceMapper.emit: result keeps the resume value, and label tracks
 * the step emit reached.
 */
package app.settings2;

import app.settings.PreferenceMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceMapper collector;

    public CollectorEmitContinuation(PreferenceMapper mappingCollector, Continuation completion) {
        super(completion);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit tells the suspend method it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The outcome of emit, a value or a suspension marker, returns unchanged to the caller.
        return this.collector.emit(null, this);
    }
}
