/*
 * Holds state for the static MapUtils.applyUndo, so there is no receiver field. It has slots for
 * the SubscriberUndo and a repository, and each resume calls applyUndo again.
 */
package app.subscriber;

import diagnostics.SubscriberRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import util.MapUtils;

// Continuation state for MapUtils.applyUndo.
public final class ScopeLaunchContinuation
        extends ContinuationImpl {
    public SubscriberUndo undo;

    public SubscriberRepository context;

    public Object result;

    public int label;

    public ScopeLaunchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume, and the low bits keep the step. For example, 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Both ordinary arguments are null, so the undo and repository come from this object.
        return MapUtils.applyUndo(null, null, this);
    }
}
