package app.auth

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each emitted list on to [downstream] only while [RouterSyncManager.restored] is not set.
 */
class FlowTransformer(
    private val downstream: FlowCollector<List<*>>,
    private val owner: RouterSyncManager,
    private val variant: Int,
) : FlowCollector<List<*>> {

    /**
     * Both variants behave the same: lists are dropped once restored is set, and the check runs
     * again for every emission.
     */
    override suspend fun emit(value: List<*>) {
        when (variant) {
            0 -> {
                if (!owner.restored.get()) {
                    downstream.emit(value)
                }
            }
            else -> {
                if (!owner.restored.get()) {
                    downstream.emit(value)
                }
            }
        }
    }

}
