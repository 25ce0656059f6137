/*
 * Carries the step and the last resume value of the static ImportFileJob.writeState. Each resume
 * calls writeState again with this object.
 */
package app.subscriber;

import app.subscription.ImportFileJob;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ImportFileJob.writeState.
public final class StateWriteContinuation
        extends ContinuationImpl {
    public Object result;

    public int label;

    public StateWriteContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit keeps the step in the low bits. For example, 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return ImportFileJob.writeState(null, null, null, this);
    }
}
