/*
 * Holds the hotspot client list screen state in one StateFlow and runs router calls in
 * viewModelScope. loadClients fetches the active sessions and then does one of three things: it
 * stores them, flags the session as expired on an ApiException, or records an error message. The
 * disconnect and queue actions go through runAction, which reloads the list only after the router
 * command succeeds. The toggle and setter methods only rewrite display flags in the state and make
 * no network calls.
 */
package ui.hotspot

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.RouterOsApiSession
import app.network2.ActiveSession
import app.network2.HotspotApi
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class ClientListViewModel(
    private val repo: HotspotApi,
    private val context: Context,
) : ViewModel() {

    /**
     * Starts empty and not loading; no sessions are fetched until refresh or an action calls
     * loadClients.
     */
    private val _uiState = MutableStateFlow(ClientListUiState(
        isLoading = false,
        clients = emptyList(),
        error = null,
        toastMessage = null,
        toastType = ToastType.INFO,
        sessionExpired = false,
        searchQuery = "",
        sortMode = ClientSortKey.NAME,
        sortAscending = true,
        filterServer = null,
        viewMode = ViewMode.LIST,
        showCharts = true,
        autoRefresh = false,
        showDetailedCards = true,
        expandedClientId = null
    ))
    /**
     * Read-only view of _uiState; every change goes through update, so each writer applies its
     * change to the latest value.
     */
    val uiState: StateFlow<ClientListUiState> = _uiState.asStateFlow()

    private var loadJob: Job? = null

    // Stops auto refresh, applies the transform and marks the session as expired
    fun updateState(transform: (ClientListUiState) -> ClientListUiState) {
        // The transform runs first, so it cannot override the cleared error and toast or the
        // sessionExpired flag applied afterwards; a transform that sets sessionExpired to false
        // has no effect.
        loadJob?.cancel(); loadJob = null; _uiState.update { transform(it.copy(autoRefresh = false)).copy(error = null, toastMessage = null, sessionExpired = true) }
    }

    suspend fun loadClients() {
        // isLoading is raised before the fetch so the UI can show progress; every branch below
        // except cancellation lowers it again.
        _uiState.update { it.copy(isLoading = true, error = null) }
        try {
            val clients = repo.getActiveSessions()
            _uiState.update { it.copy(clients = clients, isLoading = false, error = null) }
        } catch (e: CancellationException) { throw e
        } catch (e: ApiException) {
            // An ApiException is treated as a lost login rather than a load error, so no message
            // is set and auto refresh is switched off.
            updateState { it.copy(sessionExpired = true, isLoading = false) }
        } catch (e: Throwable) {
            // Any other failure keeps the previously loaded clients and shows the exception
            // message, or the load-clients string when the message is null.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    error = e.message ?: context.getString(R.string.hotspot_error_load_clients)
                )
            }
        }
    }

    /**
     * Each call launches a new coroutine; overlapping calls are not merged.
     */
    fun refresh() { viewModelScope.launch { loadClients() } }
    fun resetState() {
        // Only this method clears sessionExpired; updateState always sets it back to true.
        _uiState.update { it.copy(sessionExpired = false) }
    }
    fun setSearchQuery(v: String) { _uiState.update { it.copy(searchQuery = v) } }

    override fun onCleared() {
        loadJob?.cancel()
        loadJob = null
    }

    fun clearError() { _uiState.update { it.copy(error = null) } }
    fun toggleSettings() { _uiState.update { it.copy(showSettings = !it.showSettings) } }
    fun toggleCharts() { _uiState.update { it.copy(showCharts = !it.showCharts) } }
    fun toggleAutoRefresh() { _uiState.update { it.copy(autoRefresh = !it.autoRefresh) } }
    fun toggleDetailedCards() { _uiState.update { it.copy(showDetailedCards = !it.showDetailedCards) } }
    fun toggleViewMode(mode: ViewMode) { _uiState.update { it.copy(viewMode = mode) } }
    fun setSortMode(mode: ClientSortKey) { _uiState.update { it.copy(sortMode = mode) } }
    fun toggleSortOrder() { _uiState.update { it.copy(sortAscending = !it.sortAscending) } }
    fun setFilterServer(server: String?) { _uiState.update { it.copy(filterServer = server) } }
    /**
     * Acts as a toggle: with "a" expanded, toggleExpanded("a") collapses it to null, while
     * toggleExpanded("b") switches to "b".
     */
    fun toggleExpanded(id: String?) { _uiState.update { it.copy(expandedClientId = if (it.expandedClientId == id) null else id) } }

    // Removes one active session on the router, then reloads the list.
    fun disconnectClient(id: String?) {
        // A session without an id cannot be addressed on the router, so nothing is sent.
        if (id == null) return
        viewModelScope.launch { runAction { repo.removeActiveSession(id) } }
    }

    // Removes every listed active session; a failure stops the run and is shown as the error.
    fun disconnectAll() {
        // Ids are read from the current state before launching, so sessions that arrive later are
        // not removed; sessions with a null id are skipped.
        val ids = _uiState.value.clients.mapNotNull { it.id }
        // Removals run one after another, and the list is reloaded only after the last one
        // succeeds.
        viewModelScope.launch { runAction { ids.forEach { repo.removeActiveSession(it) } } }
    }

    // Adds a simple queue aimed at the client's address, named after its user (or MAC).
    fun createDirectQueue(client: ActiveSession) {
        val address = client.address ?: return
        // Example: with no user but MAC "AA:BB" the queue is named "AA:BB"; with neither, the
        // address itself becomes the name.
        val name = client.user ?: client.macAddress ?: address
        viewModelScope.launch {
            runAction { repo.api.runCommands(RouterOsApiSession.buildCommand("/queue/simple/add", mapOf("name" to name, "target" to address))) }
        }
    }

    /**
     * Shared error handling for router actions; unlike loadClients, the generic failure branch
     * leaves isLoading and the current list untouched.
     */
    private suspend fun runAction(block: suspend () -> Unit) {
        try {
            block()
            // Runs only when block completed; loadClients catches its own non-cancellation
            // failures, so those never reach the handlers below.
            loadClients()
        } catch (e: CancellationException) { throw e
        } catch (e: ApiException) {
            updateState { it.copy(sessionExpired = true, isLoading = false) }
        } catch (e: Throwable) {
            _uiState.update { it.copy(error = e.message ?: context.getString(R.string.hotspot_error_load_clients)) }
        }
    }
}
