package ui.broadband

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import diagnostics.SubscriberRepository
import app.subscriber.DiagnosisSource
import app.subscriber.SubscriberAdapter
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddSecretViewModel(
    private val repo: MikroTikRepository,
    private val context: Context,
    private val settings: SettingsRepository?,
    subscriberService: SubscriberRepository
) : ViewModel() {

    private val secretService: SubscriberAdapter = SubscriberAdapter(subscriberService, DiagnosisSource.PPP)
    /**
     * selectedIds is kept for this screen's selections and starts empty.
     */
    private val selectedIds = mutableSetOf<String>()

    data class UiState(
        val isAdding: Boolean = false,
        val pppProfiles: List<String> = emptyList(),
        val profiles: Set<String> = emptySet(),
        val activeConnections: List<ActiveConnection> = emptyList(),
        val trafficRefreshIntervalMs: Long = 0L,
        val formError: String? = null,
        val toastMessage: String? = null,
        val toastType: ToastType = ToastType.INFO,
        val addName: String = "",
        val addPassword: String = "",
        val addService: String = "pppoe",   // default: PPPoE
        val addProfile: String = "",
        val addComment: String = "",
        val addLocalAddress: String = "",
        val addRemoteAddress: String = "",
        val error: String? = null
    )

    private val _uiState = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun submit() {
        // The state is read once here and passed on, so doAdd works from this snapshot even if
        // fields change during the call.
        val s = _uiState.value
        val name = s.addName.trim()
        val password = s.addPassword
        // Password is checked blank but not trimmed, so " pass " is sent as typed while the name
        // loses its surrounding spaces.
        if (name.isBlank() || password.isBlank()) {
            _uiState.update { it.copy(formError = context.getString(R.string.broadband_error_name_pass_required)) }
            return
        }
        viewModelScope.launch {
            // The Pro check runs inside the coroutine, before isAdding is set, so a refused
            // attempt never shows the progress state.
            if (!checkProAccess()) return@launch
            doAdd(s, name, password)
        }
    }

    private suspend fun doAdd(s: UiState, name: String, password: String) {
        _uiState.update { it.copy(isAdding = true) }
        // Any service value other than "hotspot" goes down the PPP path, so the default "pppoe"
        // and any other typed value become a PPP secret with that service.
        if (s.addService == "hotspot") {
            secretService.addHotspotUser(
                username = name,
                password = password,
                profile = s.addProfile.ifBlank { null },
                comment = s.addComment.ifBlank { null }
            ).fold(
                onResult = {
                    _uiState.update {
                        // The toast uses s.addName.trim(), the same value as name, taken from the
                        // snapshot captured at submit, not from any edits made while the request
                        // ran.
                        it.copy(
                            isAdding = false,
                            toastMessage = context.getString(R.string.broadband_toast_hotspot_added, s.addName.trim()),
                            toastType = ToastType.SUCCESS,
                            addName = "",
                            addPassword = "",
                            addProfile = "",
                            addComment = ""
                        )
                    }
                },
                onFailure = { e ->
                    _uiState.update {
                        // On failure the form fields stay as entered so the user can retry; a null
                        // exception message yields the failure text with an empty detail.
                        it.copy(
                            isAdding = false,
                            toastMessage = context.getString(R.string.broadband_toast_failed, e.message ?: ""),
                            toastType = ToastType.ERROR
                        )
                    }
                }
            )
        } else {
            secretService.addPppSecret(
                name = name,
                password = password,
                profile = s.addProfile.ifBlank { null },
                comment = s.addComment.ifBlank { null },
                service = s.addService,
                localAddress = s.addLocalAddress.ifBlank { null },
                remoteAddress = s.addRemoteAddress.ifBlank { null }
            ).fold(
                onResult = {
                    _uiState.update {
                        // Success clears the typed fields but keeps addService and
                        // addRemoteAddress, so a following entry reuses them; addLocalAddress is
                        // cleared here while the hotspot branch never touches it.
                        it.copy(
                            isAdding = false,
                            toastMessage = context.getString(R.string.broadband_toast_added, s.addName.trim()),
                            toastType = ToastType.SUCCESS,
                            addName = "",
                            addPassword = "",
                            addProfile = "",
                            addComment = "",
                            addLocalAddress = ""
                        )
                    }
                },
                onFailure = { e ->
                    _uiState.update {
                        it.copy(
                            isAdding = false,
                            toastMessage = context.getString(R.string.broadband_toast_failed, e.message ?: ""),
                            toastType = ToastType.ERROR
                        )
                    }
                }
            )
        }
    }

    /** Checks the subscription profile for Pro access; without settings, access is granted. */
    private suspend fun checkProAccess(): Boolean {
        // With no settings repository every submit is allowed.
        if (settings == null) return true
        val profile = settings.subscriptionProfile.first()
        // Matching is case-insensitive: "Pro" or "TRIAL" pass; any other profile, including an
        // empty one, is refused with a toast and no formError.
        val isPaidProfile = profile.lowercase() in setOf("trial", "pro", "lifetime")
        if (!isPaidProfile) {
            _uiState.update { it.copy(toastMessage = context.getString(R.string.subscription_pro_required_bulk)) }
            return false
        }
        return true
    }

    fun setName(v: String) {
        _uiState.update { it.copy(addName = v) }
    }

    fun setPassword(v: String) {
        _uiState.update { it.copy(addPassword = v) }
    }

    fun setService(v: String) {
        _uiState.update { it.copy(addService = v) }
    }

    fun setProfile(v: String) {
        _uiState.update { it.copy(addProfile = v) }
    }

    fun setComment(v: String) {
        _uiState.update { it.copy(addComment = v) }
    }

    fun setLocalAddress(v: String) {
        _uiState.update { it.copy(addLocalAddress = v) }
    }

    fun setRemoteAddress(v: String) {
        _uiState.update { it.copy(addRemoteAddress = v) }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /** Loads PPP profiles (when not loaded yet) and hotspot profiles for the Add form. */
    fun reload() {
        viewModelScope.launch {
            // PPP profiles are fetched once per ViewModel; hotspot profiles are refetched on every
            // reload. Failures are ignored, leaving the previous lists in place.
            if (_uiState.value.pppProfiles.isEmpty()) {
                secretService.getPppProfiles().fold(
                    onResult = { p -> _uiState.update { it.copy(pppProfiles = p.map { x -> x.name }) } },
                    onFailure = {}
                )
            }
            secretService.getHotspotProfiles().fold(
                onResult = { p -> _uiState.update { it.copy(profiles = p.map { x -> x.name }.toSet()) } },
                onFailure = {}
            )
        }
    }
}
