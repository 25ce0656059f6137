package app.settings2

import app.auth.PreferenceFlowCollector
import kotlinx.coroutines.flow.FlowCollector

class PreferenceFlowCollector3(
    private val repository: PinnedRootsStore,
    private val key: String,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Legacy entries for the key are migrated before the stored data is streamed.
        repository.migrateLegacyOwner(key)
        // Runs after the migration call returns, so collectors never see entries from before it.
        repository.context.manualTreeLinkDataStore.data
            .collect(PreferenceFlowCollector(collector, repository, key, 1))
    }
}
