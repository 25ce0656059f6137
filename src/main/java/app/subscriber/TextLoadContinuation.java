/*
 * Holds state for the static ListUtils.loadText, with a slot for a text string. Each resume calls
 * loadText again with nulls and this object.
 */
package app.subscriber;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ui.accesspoints.ListUtils;

// Continuation state for ListUtils.loadText.
public final class TextLoadContinuation
        extends ContinuationImpl {
    public String text;

    public Object result;

    public int label;

    public TextLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the top bit keeps the step. For example, 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return ListUtils.loadText(null, null, null, this);
    }
}
