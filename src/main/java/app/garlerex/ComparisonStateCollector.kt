/*
 * Copies values from a flow into the view model's UI state, choosing by mode. Mode 0 takes the
 * active router session and stores its saved router id. Any other mode takes the saved router
 * list, merges it into the current statuses, and then asks for a refresh.
 */
package app.garlerex

import app.router2.RouterSessionScope
import app.settings2.SavedRouter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ComparisonStateCollector(
    val viewModel: GarleRexViewModel,
    val mode: Int
) : FlowCollector<Any?> {
    
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val session = value as RouterSessionScope?
                val sessionId = session?.savedRouterId
                viewModel._uiState.update { current ->
                    current.copy(activeRouterId = sessionId)
                }
            }
            else -> {
                // Statuses are matched by router id. With old [A] and new [A', B], A keeps its
                // status but holds A'; B starts as CHECKING; routers missing from the new list are
                // dropped.
                val newRouters = value as List<SavedRouter>
                viewModel._uiState.update { current ->
                    val updated = newRouters.map { router ->
                        current.routers.find { it.router.id == router.id }?.copy(router = router)
                            ?: RouterStatus(router, CheckStatus.CHECKING, 0L, null)
                    }
                    val session = viewModel.sessions.activeRouter.value as RouterSessionScope?
                    current.copy(routers = updated, activeRouterId = session?.savedRouterId)
                }
                // Runs only after the merged list is already in the state.
                viewModel.refreshRouters()
            }
        }
    }
}
