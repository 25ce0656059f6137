/*
 * Supplies a new Object array with one slot per source flow, serving as the array factory
 * CombinedFlow passes to FlowCombiner.combine.
 */
package app.settings;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

public final class ObjectArrayFactory implements Function0 {

    public final int caseIndex;

    public final Flow[] flows;

    public ObjectArrayFactory(Flow[] flows, int i) {
        this.caseIndex = i;
        this.flows = flows;
    }

    // Both variants allocate one slot per source flow.
    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // An empty flows array yields a zero-length array.
                return new Object[this.flows.length];
            default:
                return new Object[this.flows.length];
        }
    }
}
