/*
 * A Flow that collects an upstream flow through a RouterStoreMapper built from the downstream
 * collector, the router store and a mode number chosen from index. Indexes 0, 1 and 2 map to the
 * same mode, and every other value uses mode 3. The mapper does the per-value work, and this class
 * only wires it in and normalises the result.
 */
package app.settings2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IndexedFlowCollector implements Flow {
    public final int index;
    public final Flow upstream;
    public final RouterStore mapper;

    public IndexedFlowCollector(Flow dataFlow, RouterStore routerStore, int i) {
        this.index = i;
        this.upstream = dataFlow;
        this.mapper = routerStore;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, Continuation continuation) {
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        final RouterStore routerStore = this.mapper;
        // For example, an index of 7 falls to default and collects with mode 3, the same as an
        // index of 3.
        switch (this.index) {
            case 0:
                Object collect = this.upstream.collect(new RouterStoreMapper(flowCollector, routerStore, 0), continuation);
                // COROUTINE_SUSPENDED is returned unchanged so the caller can suspend; any
                // completed result is reported as Unit.
                return collect != obj ? Unit.INSTANCE : collect;
            case 1:
                Object collect2 = this.upstream.collect(new RouterStoreMapper(flowCollector, routerStore, 1), continuation);
                return collect2 != obj ? Unit.INSTANCE : collect2;
            case 2:
                Object collect3 = this.upstream.collect(new RouterStoreMapper(flowCollector, routerStore, 2), continuation);
                return collect3 != obj ? Unit.INSTANCE : collect3;
            default:
                Object collect4 = this.upstream.collect(new RouterStoreMapper(flowCollector, routerStore, 3), continuation);
                return collect4 != obj ? Unit.INSTANCE : collect4;
        }
    }
}
