package app.settings2;

import y8.Flow;
import y8.FlowCollector;

/**
 * Flow that maps upstream values through a PreferenceFlowMapper; index 0 picks variant 0 and any
 * other index picks variant 1.
 */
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
    public final Object collect(final FlowCollector flowCollector, z7.Continuation continuation) {
        Object obj = a8.CoroutineSingletons.COROUTINE_SUSPENDED;
        final TelegramSecretStore telegramSecretStore = this.mapper;
        switch (this.index) {
            case 0:
                Object collect = this.upstream.collect(new PreferenceFlowMapper(flowCollector, telegramSecretStore, 0), continuation);
                // COROUTINE_SUSPENDED must be passed back unchanged; any other result means
                // collection finished, reported as Unit.
                return collect != obj ? v7.Unit.INSTANCE : collect;
            default:
                Object collect2 = this.upstream.collect(new PreferenceFlowMapper(flowCollector, telegramSecretStore, 1), continuation);
                return collect2 != obj ? v7.Unit.INSTANCE : collect2;
        }
    }
}
