/*
 * Collects several source flows as one by handing them to FlowCombiner.combine with an array
 * factory and a transform, both picked by caseIndex: index 0 uses ObjectArrayFactory and any other
 * index uses SourceFlowWrapper. A suspension is passed straight back to the caller, and a finished
 * combine is reported as Unit.
 */
package app.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import flowops.FlowCombiner;

import flowsupport.SourceFlowWrapper;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class CombinedFlow implements Flow {

    public final int caseIndex;

    public final Flow[] flows;

    public CombinedFlow(Flow[] flows, int i) {
        this.caseIndex = i;
        this.flows = flows;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                Object result = FlowCombiner.combine(new ObjectArrayFactory(this.flows, 0), new CombineTransform(3, 0, null), flowCollector, continuation, this.flows);
                // Returning the marker itself lets the caller suspend too; any other result means
                // collection finished.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object result2 = FlowCombiner.combine(new SourceFlowWrapper(this.flows, 1), new CombineTransform(3, 1, null), flowCollector, continuation, this.flows);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
