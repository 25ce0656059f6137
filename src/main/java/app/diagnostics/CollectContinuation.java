/*
 * Holds the saved state of a suspended collect call on a DiagnosisEngine; on resume it stores the
 * result, marks itself as resuming and calls collect again, passing itself so the call continues
 * from these fields.
 */
package app.diagnostics;

import app.probe.DiagnosisEngine;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import diagnostics.JourneyScope;

public final class CollectContinuation extends ContinuationImpl {
    public DiagnosisEngine collector;
    public JourneyScope stateHolder;
    public Object result;
    public int resumeFlags;
    public final DiagnosisEngine owner;

    public CollectContinuation(DiagnosisEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing sets only the top bit and leaves the lower bits as they were.
        this.resumeFlags |= 0x80000000;
        return this.owner.collect(null, null, this);
    }
}
