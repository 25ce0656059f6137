/*
 * Holds the bridge hosts screen state in one StateFlow that the UI reads, while every change goes
 * through atomic update and copy calls. loadHosts fetches hosts, bridge ports and bridges and
 * publishes all three together. An API failure raises a session-expired flag, and any other
 * failure becomes an error message. The remaining methods flip or set single UI fields.
 */
package app.ui.bridge

import android.content.Context
import app.ui.common.ToastType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.MikroTikService
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BridgeHostsViewModel(
    private val context: Context,
    private val repo: MikroTikService
) : ViewModel() {

    /**
     * Arguments are positional, so they follow UiState's parameter order; the state starts with
     * three empty lists and not loading.
     */
    private val _uiState = MutableStateFlow(UiState(emptyList(), emptyList(), emptyList(), false, null, null, ToastType.SUCCESS, "", HostSortKey.MAC, true, HostFilter.ALL, null, null, false, false, false, null, false))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var loadJob: Job? = null

    fun loadHosts() {
        viewModelScope.launch {
            // Clears the previous error so a stale message is not shown during a retry.
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                // The three calls run one after another; if any throws, none of the results are
                // applied and the earlier lists stay.
                val hosts = repo.getBridgeHosts()
                val ports = repo.getBridgePorts()
                val bridges = repo.getBridges()
                _uiState.update { it.copy(hosts = hosts, bridgePorts = ports, bridges = bridges, isLoading = false) }
            } catch (e: ApiException) {
                // Checked before the general handler, so an API error sets sessionExpired and
                // leaves error null instead of showing a message.
                _uiState.update { it.copy(isLoading = false, error = null, sessionExpired = true) }
            } catch (e: Exception) {
                // A null or blank exception message falls back to the localized unknown-error
                // string.
                _uiState.update { it.copy(isLoading = false, error = e.message.let { msg -> if (msg.isNullOrBlank()) context.getString(R.string.error_unknown) else msg }) }
            }
        }
    }

    fun setSearch(v: String) { _uiState.update { it.copy(searchQuery = v) } }
    fun clearSessionExpired() { _uiState.update { it.copy(sessionExpired = false) } }
    /**
     * Each toggle reads the current value inside update, so concurrent toggles are not lost.
     */
    fun toggleCharts() { _uiState.update { it.copy(showCharts = !it.showCharts) } }
    fun toggleShowPorts() { _uiState.update { it.copy(showPorts = !it.showPorts) } }
    fun toggleAutoRefresh() { _uiState.update { it.copy(autoRefresh = !it.autoRefresh) } }
    /** Expands the host with [id], or collapses it when it is already the expanded one. */
    fun setExpandedHost(id: String?) { _uiState.update { it.copy(expandedHostId = if (it.expandedHostId == id) null else id) } }

    override fun onCleared() {
        loadJob?.cancel()
        loadJob = null
    }
}
