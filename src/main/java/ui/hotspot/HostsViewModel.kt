/*
 * Keeps the state of a hotspot hosts screen in one MutableStateFlow and hands the UI a read-only
 * view of it. Loading fetches hosts on the IO dispatcher through the repository and writes the
 * list or an error back into the state. The sort, filter, search and toggle setters each copy the
 * current state with one field changed. Saving a comment or removing a host sends a command to the
 * router and reloads the list on success, and the job started by refresh is kept so that onCleared
 * and updateState can cancel it.
 */
package ui.hotspot

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import com.galnemex.mikrotik.R
import app.ui.common.ToastType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network2.CustomerRepository
import app.network2.HotspotApi
import app.mikrotik.api.RouterOsApiSession
import app.network2.HotspotHost
import app.session.SessionStore
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException

public class HostsViewModel(
    internal val repo: HotspotApi,
    private val context: Context,
    val sessions: SessionStore,
    private val preferences: CustomerRepository,
) : ViewModel() {
    /**
     * The initial state is not loading, has no hosts, and uses HostSortField.IP with
     * HostFilter.ALL. The other positional arguments follow the HostsUiState constructor order.
     */
    internal val uiState: MutableStateFlow<HostsUiState> = MutableStateFlow(
        HostsUiState(false, emptyList(), null, null, ToastType.INFO, false, "", HostSortField.IP, true, HostFilter.ALL, null, true, false, null, null, "")
    )
    public val readOnlyState: StateFlow<HostsUiState> = uiState.asStateFlow()

    private var loadJob: Job? = null

    // Loads the hosts over the current session; cancellation is passed on, other failures end up in the state
    suspend fun loadHosts() {
        // Clears any earlier error before the fetch, so an old message is not shown next to fresh
        // data.
        uiState.update { it.copy(isLoading = true, error = null) }
        runCatching {
            // The repository is given an empty map on every load.
            val client = emptyMap<String, String>()
            withContext(Dispatchers.IO) {
                repo.getHosts(client)
            }
        }.onSuccess { list ->
            uiState.update { it.copy(isLoading = false, hosts = list, error = null) }
        }.onFailure { e ->
            if (e is CancellationException) {
                // runCatching also catches cancellation, so rethrowing lets the coroutine end as
                // cancelled instead of recording it as a load error.
                throw e
            }
            if (e is ApiException) {
                // An ApiException goes through updateState. That cancels loadJob, turns
                // autoRefresh off, clears error and toast and sets sessionExpired to true, so no
                // error text is shown for it.
                updateState { it.copy(isLoading = false) }
            } else {
                uiState.update {
                    it.copy(isLoading = false, error = e.message ?: context.getString(R.string.hotspot_error_load_hosts))
                }
            }
        }
    }

    public fun dismissMenus() {
        // Only resets sessionExpired to false and leaves every other field alone.
        uiState.update { it.copy(sessionExpired = false) }
    }

    public fun clearSearch() {
        // Closes the comment editor by clearing the host id and the draft text. The search query
        // is left as it is.
        uiState.update { it.copy(editingCommentHostId = null, editingCommentText = "") }
    }

    public fun setSearchQuery(v: String) {
        uiState.update { it.copy(searchQuery = v) }
    }

    protected override fun onCleared() {
        loadJob?.cancel(null)
        loadJob = null
    }

    /**
     * The transform sees the state with autoRefresh already false. Its result is then forced to
     * have no error, no toast and sessionExpired true, so a transform cannot set those three
     * fields.
     */
    public fun updateState(transform: (HostsUiState) -> HostsUiState) {
        loadJob?.cancel(null)
        loadJob = null
        uiState.update { state ->
            transform(state.copy(autoRefresh = false)).copy(error = null, toastMessage = null, sessionExpired = true)
        }
    }

    public fun refresh() {
        // The launched job is stored in loadJob, so updateState and onCleared can cancel it.
        loadJob = viewModelScope.launch {
            loadHosts()
        }
    }

    public fun clearMessage() {
        uiState.update { it.copy(toastMessage = null) }
    }

    public fun setFilterMode(mode: HostFilter) {
        uiState.update { it.copy(filterMode = mode) }
    }

    public fun setSortField(field: HostSortField) {
        uiState.update { it.copy(sortMode = field) }
    }

    public fun toggleSortOrder() {
        uiState.update { it.copy(sortAscending = !it.sortAscending) }
    }

    public fun setFilterServer(server: String?) {
        uiState.update { it.copy(filterServer = server) }
    }

    public fun toggleCharts() {
        uiState.update { it.copy(showCharts = !it.showCharts) }
    }

    public fun toggleAutoRefresh() {
        uiState.update { it.copy(autoRefresh = !it.autoRefresh) }
    }

    // Opens the comment editor for a host with its current comment.
    public fun editComment(host: HotspotHost) {
        uiState.update { it.copy(editingCommentHostId = host.id, editingCommentText = host.comment.orEmpty()) }
    }

    public fun updateEditCommentText(text: String) {
        uiState.update { it.copy(editingCommentText = text) }
    }

    // Writes the edited comment to the host entry on the router, closes the editor and reloads.
    public fun saveComment() {
        // Does nothing when no host is being edited. Id and text are read before clearSearch wipes
        // them; in the other order the early return would fire and nothing would be saved.
        val id = uiState.value.editingCommentHostId ?: return
        val text = uiState.value.editingCommentText
        clearSearch()
        viewModelScope.launch {
            runHostCommand("/ip/hotspot/host/set", mapOf(".id" to id, "comment" to text), R.string.hotspot_error_load_hosts)
        }
    }

    public fun removeHost(host: HotspotHost) {
        // A host without an id is skipped without any message.
        val id = host.id ?: return
        viewModelScope.launch {
            runHostCommand("/ip/hotspot/host/remove", mapOf(".id" to id), R.string.hotspot_error_load_hosts)
        }
    }

    private suspend fun runHostCommand(path: String, args: Map<String, String>, errorRes: Int) {
        runCatching {
            // Builds one command from the path and argument map and runs it on the IO dispatcher.
            withContext(Dispatchers.IO) { repo.api.runCommands(RouterOsApiSession.buildCommand(path, args)) }
        }.onSuccess {
            // On success the whole list is reloaded, which sets and then clears isLoading.
            loadHosts()
        }.onFailure { e ->
            if (e is CancellationException) throw e
            // On failure only error is set, and the host list and isLoading stay as they were.
            uiState.update { it.copy(error = e.message ?: context.getString(errorRes)) }
        }
    }
}
