/*
 * Resume frame for SchedulerManager.saveScript, saving six untyped locals, an iterator and the
 * current Scheduler so a loop's position survives suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class RuleEvalContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Iterator iterator;
    public Scheduler scheduler;
    public Object result;
    public int label;
    public final SchedulerManager owner;

    public RuleEvalContinuation(SchedulerManager schedulerManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = schedulerManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters saveScript with this frame; its result or suspension marker goes straight back
        // to the resumer.
        return this.owner.saveScript(null, null, this);
    }
}
