/*
 * Tracks a suspended ListUtils.measureText, which is static. It has a slot for the text being
 * measured, and each resume re-enters measureText.
 */
package app.subscriber;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ui.accesspoints.ListUtils;

// Continuation state for ListUtils.measureText.
public final class TextMeasureContinuation
        extends ContinuationImpl {
    public androidx.compose.ui.text.c_2 annotated;

    public Object result;

    public int label;

    public TextMeasureContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so the step stays in the low bits. For example, label 2
        // becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return ListUtils.measureText(null, null, null, this);
    }
}
