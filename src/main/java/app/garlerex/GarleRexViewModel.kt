/*
 * Holds the router list screen's UiState in one StateFlow and changes it only through
 * compare-and-set updates, so coroutines running at the same time never overwrite each other's
 * changes. Router checks and router commands run in viewModelScope as separate function objects
 * that write back into the same _uiState. refreshRouters marks every router CHECKING, waits for
 * one check per router and then clears isRefreshing. Selection, comparison and confirmation fields
 * are plain setters with no cross-checks.
 */
package app.garlerex

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionStore
import app.settings2.RouterStore
import app.backup.coroutines.MultiPurposeSuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.ui.common.ToastType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GarleRexViewModel(val credentialStore: RouterStore, val context: Context, val sessions: SessionStore) : ViewModel() {
    /**
     * Public so RouterActionLambda can update it directly. It starts with no routers, nothing
     * selected, comparison off and an INFO toast type.
     */
    val _uiState = MutableStateFlow(UiState(routers = emptyList(), isRefreshing = false, activeRouterId = null, deleteConfirmId = null, snackbarMessage = null, snackbarType = ToastType.INFO, error = null, compareMode = false, compareIdA = null, compareIdB = null, rebootConfirmId = null))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Collectors with codes 0 and 1 start with the ViewModel and are cancelled with viewModelScope
     * when it is cleared.
     */
    init {
        viewModelScope.launch { GarleRexCollector(0, this@GarleRexViewModel).invoke() }
        viewModelScope.launch { GarleRexCollector(1, this@GarleRexViewModel).invoke() }
    }

    /**
     * Reads the value, applies transform and retries if another writer changed the state in
     * between. The transform can run more than once, so it must have no side effects.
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
        // This snapshot is taken before the CHECKING mark, so each launched check gets the
        // router's previous status.
        val routers = _uiState.value.routers

        // With no routers it returns at once, and isRefreshing is never set.
        if (routers.isEmpty()) return

        // Any earlier error is cleared here, so error only shows a failure from this run.
        updateState {
            it.copy(
                isRefreshing = true,
                routers = it.routers.map { status -> status.copy(status = CheckStatus.CHECKING) },
                error = null,
            )
        }

        try {
            // Waits until every per-router check finishes. If one of three checks throws, the
            // other two are cancelled and the exception ends up in error below.
            coroutineScope {
                routers.forEach { routerStatus ->
                    launch(block = MultiPurposeSuspendLambda(this@GarleRexViewModel, routerStatus, null, 15) as suspend CoroutineScope.() -> Unit)
                }
            }
        } catch (exception: Exception) {
            val message = exception.message ?: "Unknown error"
            updateState { it.copy(error = message) }
        }

        // Runs after success and after a caught failure, so the refresh indicator always stops.
        updateState { it.copy(isRefreshing = false) }
    }

    /**
     * Only routers with a matching id get the new metrics, and their CHECKING status is left as it
     * is. An unknown id leaves the list unchanged.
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
        updateState { it.copy(snackbarMessage = null) }
    }

    /** Removes any previously active router selection. */
    fun clearSelection() {
        updateState { it.copy(activeRouterId = null) }
    }

    /** Initiates a router connectivity test. */
    fun testRouterConnection(routerId: String) {
        // An unknown id does nothing. The check is not tracked by isRefreshing.
        val routerStatus = _uiState.value.routers.find { it.router.id == routerId } ?: return
        viewModelScope.launch(block = MultiPurposeSuspendLambda(this, routerStatus, null, 15) as suspend CoroutineScope.() -> Unit)
    }

    /** Selects a router as the active context. */
    fun selectRouter(routerId: String) {
        updateState { it.copy(activeRouterId = routerId) }
    }

    /** Syncs the active router from the session and checks every router again. */
    fun launchRefresh() {
        // Each call starts another collector coroutine. Calls are not de-duplicated.
        viewModelScope.launch { GarleRexCollector(2, this@GarleRexViewModel).invoke() }
    }

    /** Turns the side-by-side comparison on or off; the chosen routers are kept. */
    fun toggleCompareMode() {
        updateState { it.copy(compareMode = !it.compareMode) }
    }

    /** Puts a router on the left side of the comparison. */
    fun setCompareA(routerId: String) {
        updateState { it.copy(compareIdA = routerId) }
    }

    /** Puts a router on the right side of the comparison. */
    fun setCompareB(routerId: String) {
        updateState { it.copy(compareIdB = routerId) }
    }

    /** Closes the reboot confirmation without rebooting. */
    fun cancelReboot() {
        updateState { it.copy(rebootConfirmId = null) }
    }

    /** Initiates a backup operation on the given router. */
    fun backupRouter(routerId: String) {
        val routerStatus = _uiState.value.routers.find { it.router.id == routerId } ?: return
        // Kind 1 makes RouterActionLambda send the backup-save command. No confirmation state is
        // used.
        viewModelScope.launch(block = RouterActionLambda(routerStatus, this, 1))
    }
}
