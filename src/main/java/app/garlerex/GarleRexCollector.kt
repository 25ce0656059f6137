/*
 * Runs one suspend task for a GarleRexViewModel, chosen by caseIndex: it either feeds one of two
 * flows into a ComparisonStateCollector, or copies the active session's savedRouterId into the UI
 * state and then refreshes the routers.
 */
package app.garlerex

internal class GarleRexCollector(
    private val caseIndex: Int,
    private val viewModel: GarleRexViewModel
) {
    // Index 0 and 1 forward their flows to the collector; any other index syncs activeRouterId and refreshes.
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> viewModel.sessions.activeRouter.collect(ComparisonStateCollector(viewModel, 0))
            1 -> viewModel.credentialStore.routerList.collect(ComparisonStateCollector(viewModel, 1))
            else -> {
                var current: UiState
                // The compare-and-set retry keeps a concurrent write to _uiState from being lost
                // between the read and the write.
                do {
                    current = viewModel.uiState.value
                } while (!viewModel._uiState.compareAndSet(current, current.copy(activeRouterId = viewModel.sessions.activeRouter.value?.savedRouterId)))
                viewModel.refreshRouters()
            }
        }
    }
}
