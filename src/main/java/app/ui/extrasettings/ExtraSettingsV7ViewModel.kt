/*
 * Keeps the extra settings route's whole screen state in one StateFlow and fills it from two
 * sources: the hotspot API for the server list, its count and the bulk enable or disable, and the
 * per-router preference store for the monitoring switch and topics. Construction starts the server
 * load and the monitoring load side by side. Toggling all servers takes two calls:
 * requestToggleServers raises the confirmation, then executeToggleAllServers acts on whatever
 * server list the state holds at that moment, so it relies on an earlier refresh. Every failure in
 * launched work goes through onError, which either flags an expired session or shows the message.
 */
package app.ui.extrasettings

import android.content.Context
import app.network2.HotspotServer
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.NotConnectedException
import app.network2.HotspotApi
import app.network2.UserManager
import app.settings2.RouterPrefsStore
import app.settings2.RouterStore
import app.ui.common.ToastType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State and actions of the extra_settings_v7 route: the hotspot servers card (count, enable or
 * disable all after a confirmation) and the system monitoring card, whose switch and topics are
 * kept per router serial in [routerStateStore].
 */
class ExtraSettingsV7ViewModel(
    internal val context: Context,
    internal val hotspotRepo: HotspotApi,
    internal val userManager: UserManager,
    internal val credentialStore: RouterStore,
    val routerStateStore: RouterPrefsStore,
) : ViewModel() {

    /**
     * Loading and all-disabled start false. Every other field keeps UiState's defaults until the
     * init loads write into it.
     */
    internal val _uiState = MutableStateFlow(UiState(serversLoading = false, allServersDisabled = false))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        // Both loads run on viewModelScope and end when the view model is cleared. The monitoring
        // load does not wait for the servers.
        refreshServers()
        viewModelScope.launch { loadMonitoring() }
    }

    /** The active router's serial, or its id when the serial is unknown; "" without a router. */
    suspend fun fetchRouterLabel(): String {
        val r = credentialStore.activeRouter.first()
        // The result keys every stored monitoring entry, so changing the serial-then-id order
        // would point a router at different saved settings.
        return r?.serialNumber ?: r?.id ?: ""
    }

    private suspend fun loadMonitoring() {
        val label = fetchRouterLabel()
        // Without a router there is nothing to key the settings by, so the defaults stay.
        if (label.isBlank()) return
        // The switch is stored as text; a missing value counts as on.
        val enabled = routerStateStore.dataStore.data
            .map { it[stringPreferencesKey("rs_mon_enabled_$label")] }
            .first()?.toBooleanStrictOrNull() ?: true
        // Only the first emission of the store is taken, so later changes made elsewhere are not
        // followed.
        val topics = routerStateStore.observe(label).first()
        // One update writes both fields, so the UI never shows the switch without its topics.
        _uiState.update { it.copy(monitoringEnabled = enabled, monitoringTopics = topics) }
    }

    fun refreshServers() {
        viewModelScope.launch {
            // The old error is cleared before loading, so a stale message does not outlive a
            // retry.
            _uiState.update { it.copy(serversLoading = true, error = null) }
            try {
                // A failure here jumps to the catch and leaves the previous servers and count in
                // place.
                val servers = hotspotRepo.getHotspotServers()
                // A failed count only leaves the count empty.
                val count = runCatching { hotspotRepo.countHotspots() }.getOrNull()
                // allServersDisabled needs at least one server. An empty list gives false, so a
                // later toggle would disable rather than enable.
                _uiState.update {
                    it.copy(
                        servers = servers,
                        serversCount = count,
                        serversLoading = false,
                        allServersDisabled = servers.isNotEmpty() && servers.all { s -> s.disabled },
                    )
                }
            } catch (e: Exception) {
                // Loading is switched off before onError, because onError may rethrow a
                // cancellation and skip anything after it.
                _uiState.update { it.copy(serversLoading = false) }
                onError(e)
            }
        }
    }

    fun requestToggleServers() {
        _uiState.update { it.copy(confirmAction = ConfirmAction.TOGGLE_SERVERS) }
    }

    fun dismissConfirmDialog() {
        _uiState.update { it.copy(confirmAction = null) }
    }

    /** Enables every server when all are disabled, and disables every server otherwise. */
    fun executeToggleAllServers() {
        // The direction comes from the snapshot. With 3 servers all disabled, allServersDisabled
        // is true and disable is false, so all are enabled. With 1 of 3 enabled, all are disabled.
        val state = _uiState.value
        val disable = !state.allServersDisabled
        // Closing the dialog and showing loading happen in one update, before any network call
        // starts.
        _uiState.update { it.copy(confirmAction = null, serversLoading = true) }
        // The snapshot's list is used, so servers that appear after this point are not touched.
        viewModelScope.launch { setServersDisabled(state.servers, disable) }
    }

    /** Sets each server that has an id to [disable], then loads the servers again. */
    internal suspend fun setServersDisabled(servers: List<HotspotServer>, disable: Boolean) =
        disableServersThenReload(hotspotRepo, servers, disable, ::onError) { refreshServers() }

    fun toggleMonitoring(enabled: Boolean) {
        // The switch changes in state at once. The write comes later and is skipped with no active
        // router, so the choice then lives only in memory.
        _uiState.update { it.copy(monitoringEnabled = enabled) }
        viewModelScope.launch {
            val label = fetchRouterLabel()
            if (label.isNotBlank()) routerStateStore.setFlag(label, enabled)
        }
    }

    /** Adds the topic when it is not selected and removes it when it is. */
    fun toggleMonitoringTopic(topic: String) {
        // Works on a copy of the current set. remove returns false when the topic was absent, and
        // then it is added: {a} with a gives {}, and {a} with b gives {a, b}.
        val next = _uiState.value.monitoringTopics.toMutableSet()
        if (!next.remove(topic)) next.add(topic)
        _uiState.update { it.copy(monitoringTopics = next) }
        viewModelScope.launch {
            val label = fetchRouterLabel()
            // The whole new set is stored, not the single change.
            if (label.isNotBlank()) routerStateStore.setValidCategories(label, next)
        }
    }

    fun clearToast() = _uiState.update { it.copy(toastMessage = null) }

    fun clearSessionExpired() = _uiState.update { it.copy(sessionExpired = false) }

    internal fun onError(e: Throwable) {
        // Cancellation is rethrown so coroutine cancellation keeps working instead of showing up
        // as an error toast.
        if (e is CancellationException) throw e
        // A lost connection marks the session expired; other failures show their message.
        if (e is NotConnectedException) {
            _uiState.update { it.copy(sessionExpired = true) }
        } else {
            // The same message fills both error and toast. A null message leaves both null, yet
            // still sets the ERROR toast type.
            _uiState.update { it.copy(error = e.message, toastMessage = e.message, toastType = ToastType.ERROR) }
        }
    }
}
