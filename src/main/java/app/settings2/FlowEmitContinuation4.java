/*
 * Keeps the paused state of PreferenceMapper.emit: result stores the resume value, and label
 * records where emit stopped.
 */
package app.settings2;

import app.settings.PreferenceMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation4 extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceMapper collector;

    public FlowEmitContinuation4(PreferenceMapper mappingCollector, Continuation completion) {
        super(completion);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit tells the suspend method it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Whatever emit yields, a value or a suspension marker, goes straight back to the caller.
        return this.collector.emit(null, this);
    }
}
