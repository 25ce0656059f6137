/*
 * Carries resume state for PreferenceFlowCollector.emit: invokeSuspend keeps the resumed value,
 * flags label and calls emit with null and this object. Its constructor takes any Continuation as
 * the parent.
 */
package app.network2;

import app.settings2.PreferenceFlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowCollectorContinuation extends ContinuationImpl
{
    public Object response;
    public int label;
    public final PreferenceFlowCollector owner;
    
    public FlowCollectorContinuation(final PreferenceFlowCollector owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
