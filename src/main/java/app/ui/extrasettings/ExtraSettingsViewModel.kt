package app.ui.extrasettings

import android.content.Context
import app.network2.HotspotServer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.UserManagerClient
import app.network2.HotspotApi
import app.settings2.RouterPrefsStore
import app.settings2.RouterStore
import app.ui.common.ToastType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class ExtraSettingsViewModel(
    internal val context: Context,
    internal val hotspotRepo: HotspotApi,
    internal val userManagerRepo: UserManagerClient,
    private val credentialStore: RouterStore,
    val routerStateStore: RouterPrefsStore
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        ExtraSettingsUiState(
            servers = emptyList(),
            serversCount = null,
            serversLoading = false,
            allServersDisabled = false,
            isRebuilding = false,
            confirmAction = null,
            toastMessage = null,
            toastType = ToastType.INFO,
            error = null,
            monitoringEnabled = false,
            monitoringTopics = emptySet(),
            dbInfo = null,
            dbInfoLoading = false,
            disks = emptyList(),
            isMovingDb = false,
            customers = emptyList(),
            customersLoading = false,
            revealedPasswords = emptySet(),
            systemUsers = emptyList(),
            systemUsersLoading = false,
            systemGroups = emptyList(),
            editingSystemUser = null,
            showAddSystemUser = false,
            isSavingSystemUser = false,
            deleteSystemUserId = null,
            sessionExpired = false
        )
    )
    val uiState: StateFlow<ExtraSettingsUiState> = _uiState.asStateFlow()

    // === Helpers ===
    internal fun postError(t: Throwable) {
        // Αν ήταν ακύρωση, ΠΕΤΑΞΕ το ΜΟΝΟ
        if (t is CancellationException) throw t
        // Σε ApiException ρίξε το banner auth και καθάρισε τα μηνύματα/error
        if (t is ApiException) {
            // An ApiException raises the session banner and clears both the message and the
            // error, so neither shows beside it.
            _uiState.update { it.copy(toastMessage = null, error = null, sessionExpired = true) }
        } else {
            // Other failures show their message; message can be null, which leaves no error text.
            _uiState.update { it.copy(error = t.message) }
        }
    }

    /** Φέρνει το όνομα router ως string (serialNumber, αλλιώς id) */
    suspend fun fetchRouterLabel(): String {
        val r = credentialStore.activeRouter.first()
        // Returns an empty string when no router is active or neither field is set; callers
        // treat blank as "no router".
        return r?.serialNumber ?: r?.id ?: ""
    }

    fun clearMessage() = _uiState.update { it.copy(toastMessage = null) }

    fun dismissAuthRequired() = _uiState.update { it.copy(sessionExpired = false) }

    fun dismissDeleteSystemUser() = _uiState.update { it.copy(deleteSystemUserId = null) }

    /**
     * Two tasks run concurrently; neither waits for the other, so they can finish in either order.
     */
    fun startLoading() {
        viewModelScope.launch { loadServers() }
        viewModelScope.launch { loadDatabaseInfo() }
    }

    fun startRefresh() {
        viewModelScope.launch { loadCustomers() }
        viewModelScope.launch { loadUsers() }
    }

    fun reload() {
        viewModelScope.launch { loadDisks() }
    }

    fun rebuild() {
        _uiState.update { it.copy(isRebuilding = true, confirmAction = null) }
        viewModelScope.launch { rebuildDatabase() }
    }

    fun loadGroups() {
        viewModelScope.launch { loadUserGroupNames() }
    }

    fun requestToggleServers() = _uiState.update { it.copy(confirmAction = ConfirmAction.TOGGLE_SERVERS) }

    fun requestRebuild() = _uiState.update { it.copy(confirmAction = ConfirmAction.REBUILD_DATABASE) }

    fun dismissConfirmDialog() = _uiState.update { it.copy(confirmAction = null) }

    /** Runs the action the user confirmed in the dialog; without a pending action it does nothing. */
    fun runConfirmedAction() {
        when (_uiState.value.confirmAction) {
            ConfirmAction.TOGGLE_SERVERS -> toggleAllServers()
            ConfirmAction.REBUILD_DATABASE -> rebuild()
            null -> Unit
        }
    }

    /** Enables every server when all are disabled, and disables every server otherwise. */
    private fun toggleAllServers() {
        val state = _uiState.value
        val disable = !state.allServersDisabled
        _uiState.update { it.copy(confirmAction = null, serversLoading = true) }
        viewModelScope.launch { setServersDisabled(state.servers, disable) }
    }

    /** Sets each server that has an id to [disable], then loads the servers again. */
    internal suspend fun setServersDisabled(servers: List<HotspotServer>, disable: Boolean) =
        disableServersThenReload(hotspotRepo, servers, disable, ::postError) { loadServers() }
}

/** Sets each server that has an id to [disable], hands a failure to [onError], then runs [reload]; both extra-settings view models use it. */
internal suspend fun disableServersThenReload(
    hotspotRepo: HotspotApi,
    servers: List<HotspotServer>,
    disable: Boolean,
    onError: (Throwable) -> Unit,
    reload: suspend () -> Unit
) {
    try {
        for (server in servers) {
            val id = server.id ?: continue
            hotspotRepo.setHotspotDisabled(id, disable)
        }
    } catch (e: Exception) {
        onError(e)
    }
    reload()
}
