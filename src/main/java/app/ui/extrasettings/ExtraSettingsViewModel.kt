package app.ui.extrasettings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.UserManagerClient
import app.network2.HotspotApi
import app.settings2.RouterPrefsStore
import app.settings2.RouterStore
import app.ui.common.ToastType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import javax.inject.Inject

@HiltViewModel
class ExtraSettingsViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val hotspotRepo: HotspotApi,
    private val userManagerRepo: UserManagerClient,
    private val credentialStore: RouterStore,
    val routerStateStore: RouterPrefsStore
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        ExtraSettingsUiState(
            profiles = emptyList(),
            selectedMtuProfile = null,
            isLoading = false,
            allServersDisabled = false,
            isRefreshing = false,
            message = null,
            successMessage = null,
            toastType = ToastType.INFO,
            error = null,
            isMovingDb = false,
            monitoringTopics = emptySet(),
            dbMoveStatus = null,
            isMonitoringEnabled = false,
            availableDisks = emptyList(),
            isRebuilding = false,
            pools = emptyList(),
            showAddServerDialog = false,
            revealedPasswords = emptySet(),
            virtualServers = emptyList(),
            isFirewallLoading = false,
            allEnabledTopics = emptyList(),
            selectedSystemUser = null,
            showSystemUserDialog = false,
            isSystemUsersLoading = false,
            deleteSystemUserId = null,
            authRequired = false
        )
    )
    val uiState: StateFlow<ExtraSettingsUiState> = _uiState.asStateFlow()

    // === Helpers ===
    internal fun postError(t: Throwable) {
        // Αν ήταν ακύρωση, ΠΕΤΑΞΕ το ΜΟΝΟ
        if (t is CancellationException) throw t
        // Σε ApiException ρίξε το banner auth και καθάρισε τα μηνύματα/error
        if (t is ApiException) {
            // An ApiException raises the auth banner and clears both the success message and the
            // error, so neither shows beside it.
            _uiState.update { it.copy(successMessage = null, error = null, authRequired = true) }
        } else {
            // Other failures show their message; message can be null, which leaves no error text.
            _uiState.update { it.copy(error = t.message) }
        }
    }

    /** Φέρνει το όνομα router ως string (serialNumber, αλλιώς id) */
    suspend fun fetchRouterLabel(): String {
        val r = credentialStore.routerSecretsFlow.first()
        // Returns an empty string when no secrets are stored or neither field is set; callers
        // treat blank as "no router".
        return r?.serialNumber ?: r?.id ?: ""
    }

    fun clearMessage() = _uiState.update { it.copy(message = null) }

    fun dismissAuthRequired() = _uiState.update { it.copy(authRequired = false) }

    fun dismissDeleteSystemUser() = _uiState.update { it.copy(deleteSystemUserId = null) }

    /**
     * Two tasks run concurrently; neither waits for the other, so they can finish in either order.
     */
    fun startLoading() {
        viewModelScope.launch(block = ExtraSettingsTask(this, 2))
        viewModelScope.launch(block = ExtraSettingsTask(this, 3))
    }

    fun startRefresh() {
        viewModelScope.launch(block = ExtraSettingsTask(this, 4))
        viewModelScope.launch(block = ExtraSettingsTask(this, 5))
    }

    fun reload() {
        viewModelScope.launch(block = ExtraSettingsTask(this, 6))
    }
}
