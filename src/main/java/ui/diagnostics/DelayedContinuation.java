/*
 * Keeps the local variables and resume point of a suspended DiagnosisCollector.load call, and when
 * resumed stores the incoming result and calls load again with itself so the call continues from
 * its saved label.
 */
package ui.diagnostics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for DiagnosisCollector.load.
public final class DelayedContinuation extends ContinuationImpl {
    public DiagnosisCollector resultHolder;
    public long savedLong;
    public int savedInt;
    public Object savedResult;
    public int label;
    public final DiagnosisCollector target;

    public DelayedContinuation(DiagnosisCollector target, Continuation continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.savedResult = object;
        // Setting the sign bit of label marks this object as a resumed continuation rather than a
        // fresh one; the 0L argument is passed because the saved state is held in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.target.load(0L, this);
    }
}
