/*
 * Saved state for a suspended PreferenceMapper.emit call, holding the resume result and a label.
 * On resume it records the result, sets the top bit of labelBits, and calls emit again with a null
 * value and itself.
 */
package app.update;

import app.settings.PreferenceMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateStatusCollectContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final PreferenceMapper collector;

    public UpdateStatusCollectContinuation(PreferenceMapper preferenceMapper, Continuation continuation) {
        super(continuation);
        this.collector = preferenceMapper;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
