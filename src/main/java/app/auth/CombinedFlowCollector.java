/*
 * Wraps a TransformedFlow so that collecting it routes each upstream value through a
 * FlowTransformer bound to the downstream collector and the RouterSyncManager. switchingField
 * picks the transformer's mode: 0 passes mode 0, and any other value, such as 1 or 7, passes mode
 * 1.
 */
package app.auth;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.settings2.TransformedFlow;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class CombinedFlowCollector implements Flow {
    public final int switchingField;
    public final TransformedFlow this$0;
    public final RouterSyncManager this$1;

    public CombinedFlowCollector(TransformedFlow dataFlow, RouterSyncManager dataSource, int i) {
        this.switchingField = i;
        this.this$0 = dataFlow;
        this.this$1 = dataSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect;
        switch (this.switchingField) {
            case 0:
                collect = this.this$0.collect(new FlowTransformer(flowCollector, this.this$1, 0), continuation);
                // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends, while a
                // finished collect is reported as Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            default:
                collect = this.this$0.collect(new FlowTransformer(flowCollector, this.this$1, 1), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
        }
    }
}
