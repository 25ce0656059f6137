/*
 * A suspension frame for PreferenceMapper.emit in app.settings that keeps the resume result and
 * label across suspension.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProbeEmitContinuation extends ContinuationImpl {
    public Object result;
    public final app.settings.PreferenceMapper this$0;
    public int label;

    public ProbeEmitContinuation(app.settings.PreferenceMapper preferenceMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = preferenceMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit flags a resume before emit is re-entered with a null value and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
