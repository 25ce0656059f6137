package app.garlerex

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionStore
import app.settings2.RouterStore
import app.subscription2.RouterStatusWorker
import app.ui.common.ToastType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GarleRexViewModel(val credentialStore: RouterStore, val context: Context, val sessions: SessionStore) : ViewModel() {
    val _uiState = MutableStateFlow(UiState(routers = emptyList(), isRefreshing = false, snackbarType = ToastType.INFO))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        // Two collectors start with the view model, one per mode, and run for its whole lifetime.
        viewModelScope.launch(block = GarleRexCollector(this, null, 0))
        viewModelScope.launch(block = GarleRexCollector(this, null, 1))
    }

    /**
     * Lock-free update: transform is reapplied to the latest state whenever another writer got in
     * first.
     */
    private fun updateState(transform: (UiState) -> UiState) {
        val ref = _uiState
        while (true) {
            val current = ref.value
            if (ref.compareAndSet(current, transform(current))) {
                break
            }
        }
    }

    suspend fun refreshRouters() {
        // Snapshot taken before the state is marked as checking; workers get these pre-refresh
        // entries.
        val routers = _uiState.value.routers

        // With no routers, isRefreshing is never set, so no spinner is shown.
        if (routers.isEmpty()) return

        updateState {
            it.copy(
                isRefreshing = true,
                routers = it.routers.map { status -> status.copy(status = CheckStatus.CHECKING) },
                error = null,
            )
        }

        try {
            // Waits for every worker; a failure in one cancels the others and lands in the catch
            // below.
            coroutineScope {
                routers.forEach { routerStatus ->
                    launch(block = RouterStatusWorker(this@GarleRexViewModel, routerStatus.router.id, routerStatus, null))
                }
            }
        } catch (exception: Exception) {
            val message = exception.message ?: "Unknown error"
            updateState { it.copy(error = message) }
        }

        // Runs after success or a caught failure, so the refreshing flag is cleared in both cases.
        updateState { it.copy(isRefreshing = false) }
    }

    /**
     * Unknown ids leave the list unchanged.
     */
    fun updateRouterStatus(routerId: String, metrics: RouterMetrics) {
        updateState { state ->
            state.copy(
                routers = state.routers.map { status ->
                    if (status.router.id == routerId) status.copy(metrics = metrics) else status
                },
            )
        }
    }

    /** Clears the current feedback. */
    fun clearFeedback() {
        updateState { it.copy(feedback = null) }
    }

    /** Removes any previously active router selection. */
    fun clearSelection() {
        updateState { it.copy(activeRouterId = null) }
    }

    /** Initiates a router connectivity test. */
    fun testRouterConnection(routerId: String) {
        // Ids not in the current list are ignored.
        val routerStatus = _uiState.value.routers.find { it.router.id == routerId } ?: return
        viewModelScope.launch(block = RouterStatusWorker(this, routerId, routerStatus, null))
    }

    /** Selects a router as the active context. */
    fun selectRouter(routerId: String) {
        updateState { it.copy(activeRouterId = routerId) }
    }

    /** Initiates a backup operation on the given router. */
    fun backupRouter(routerId: String) {
        val routerStatus = _uiState.value.routers.find { it.router.id == routerId } ?: return
        // Kind 1 selects the backup command in the action.
        viewModelScope.launch(block = RouterActionLambda(routerStatus, this, 1))
    }
}
