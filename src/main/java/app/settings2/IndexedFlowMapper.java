/*
 * A Flow that collects an upstream flow through a PreferenceFlowMapper tied to the
 * TelegramSecretStore. Index 0 selects mode 0, and any other index selects mode 1.
 */
package app.settings2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IndexedFlowMapper implements Flow {
    public final int index;
    public final Flow upstream;
    public final TelegramSecretStore mapper;

    public IndexedFlowMapper(Flow dataFlow, TelegramSecretStore telegramSecretStore, int i) {
        this.index = i;
        this.upstream = dataFlow;
        this.mapper = telegramSecretStore;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, Continuation continuation) {
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        final TelegramSecretStore telegramSecretStore = this.mapper;
        // For example, index 5 reaches default and behaves exactly like index 1.
        switch (this.index) {
            case 0:
                Object collect = this.upstream.collect(new PreferenceFlowMapper(flowCollector, telegramSecretStore, 0), continuation);
                // The suspended marker passes through so the caller suspends; otherwise the
                // upstream result is replaced by Unit.
                return collect != obj ? Unit.INSTANCE : collect;
            default:
                Object collect2 = this.upstream.collect(new PreferenceFlowMapper(flowCollector, telegramSecretStore, 1), continuation);
                return collect2 != obj ? Unit.INSTANCE : collect2;
        }
    }
}
