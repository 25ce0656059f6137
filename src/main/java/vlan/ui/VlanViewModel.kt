package vlan.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.BulkVlanConfig
import app.network2.LocalPrefsStore
import app.network2.VlanInterface
import app.network2.VlanManager
import app.session.SessionStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class VlanViewModel(
    private val context: Context,
    private val repo: VlanManager,
    private val sessions: SessionStore,
) : ViewModel() {

    private val state = MutableStateFlow(VlanUiState())
    val uiState: StateFlow<VlanUiState> = state.asStateFlow()
    private var job: Job? = null
    private var selectedName: String? = null
    private var pendingTask: Job? = null

    // Last byte counters per VLAN name: (rx bytes, tx bytes, sample time in ms)
    private val rateCache = mutableMapOf<String, Triple<Long, Long, Long>>()
    private val mutex = Mutex()
    private val localPrefs = LocalPrefsStore(context, 0)

    // Derives bit rates from the byte counters of two consecutive samples
    private fun computeRates(vlans: List<VlanInterface>): List<VlanInterface> {
        val now = System.currentTimeMillis()
        return vlans.map { vlan ->
            val name = vlan.name ?: return@map vlan
            val currentRx = vlan.rxBytes ?: return@map vlan.copy(rxBitsPerSec = null, txBitsPerSec = null)
            val currentTx = vlan.txBytes ?: return@map vlan.copy(rxBitsPerSec = null, txBitsPerSec = null)
            val cached = rateCache[name]
            // The new sample is stored before comparing, so the first sample for a name only seeds
            // the cache and returns the VLAN unchanged.
            rateCache[name] = Triple(currentRx, currentTx, now)
            if (cached != null) {
                val (prevRx, prevTx, prevTime) = cached
                val elapsed = now - prevTime
                // Samples closer than half a second or more than two minutes apart give no rate
                // and leave the previous rate fields unchanged; the cache is still overwritten, so
                // the next sample measures from this one.
                if (elapsed in 500..120000) {
                    val deltaSeconds = elapsed / 1000.0
                    // A counter that went backwards (reset or wrap) yields null instead of a
                    // negative rate. Example: 1,000,000 bytes more over 2000 ms is 500,000 B/s,
                    // times 8 = 4,000,000 bits/s.
                    val newRxRate = if (currentRx >= prevRx) ((currentRx - prevRx) / deltaSeconds * 8).toLong() else null
                    val newTxRate = if (currentTx >= prevTx) ((currentTx - prevTx) / deltaSeconds * 8).toLong() else null
                    vlan.copy(rxBitsPerSec = newRxRate, txBitsPerSec = newTxRate)
                } else vlan
            } else vlan
        }
    }

    private fun updateForm(transform: VlanUiState.() -> VlanUiState) {
        // Any form edit clears both error fields and marks the form dirty, whatever the transform
        // set them to.
        state.update { it.transform().copy(
            error = null,
            dialogError = null,
            hasUnsavedChanges = true,
        ) }
    }

    fun updateState(transform: VlanUiState.() -> VlanUiState) {
        // Validation results are reset before revalidating so a stale result is never shown
        // against changed input.
        state.update { it.transform().copy(
            isValidating = false,
            validationResult = null,
            validationError = null,
        ) }
        // Every state change through here restarts validation, cancelling the previous one.
        submitRequest()
    }

    private fun VlanUiState.toVlanRequest(): BulkVlanConfig? {
        val vF = bulkVlanFrom.toIntOrNull() ?: return null
        val vT = bulkVlanTo.toIntOrNull() ?: return null
        return BulkVlanConfig(
            vlanFrom = vF,
            vlanTo = vT,
            interfaceName = bulkInterface,
            ipAddress = "${bulkIpOctet1}.${bulkIpOctet2}.x.${bulkIpLastOctet}/${bulkIpMask}",
            enableIp = bulkEnableIp,
            enablePool = bulkEnablePool,
            enableDhcpClient = bulkEnableDhcp,
            enableNetwork = bulkEnableNetwork,
            enableHotspot = bulkEnableHotspot,
            enableNat = bulkEnableNat,
            natOutInterface = bulkNatOutInterface.takeIf { it.isNotBlank() },
            mtu = bulkMtu.toIntOrNull(),
            enableComment = bulkEnableComment,
            commentPrefix = bulkCommentPrefix.trim(),
            hotspotProfile = if (!bulkUseNewProfile) bulkHotspotProfile else null,
            newProfileName = if (bulkUseNewProfile) bulkNewProfileName.takeIf { it.isNotBlank() } else null,
        )
    }

    fun resetForm() {
        state.update { it.copy(hasUnsavedChanges = false) }
    }

    fun clearErrors() {
        state.update { it.copy(listError = null) }
    }

    fun clearWarnings() {
        state.update { it.copy(showWarning = false) }
    }

    fun clearProgress() {
        state.update { it.copy(showProgress = false) }
    }

    fun cancelAndReset() {
        // Cancels an in-flight validation so its result cannot land after the dialog is closed.
        job?.cancel()
        state.update { it.copy(
            showBulkDialog = false,
            isValidating = false,
            validationResult = null,
            selectedVlan = null,
        ) }
    }

    fun clearSelection() {
        state.update { it.copy(
            selectedVlan = null,
            showSelectionDialog = false,
            selectedComment = "",
        ) }
    }

    fun loadDevices() {
        viewModelScope.launch {
            val interfaces = repo.loadInterfaces()
            state.update { it.copy(interfaces = interfaces) }
        }
    }

    fun loadVlans() {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            try {
                val withRates = computeRates(repo.loadVlans())
                val comments = loadComments(withRates)
                state.update { it.copy(
                    vlans = withRates,
                    comments = comments,
                    isLoading = false,
                ) }
            } catch (e: Exception) {
                // Previous vlans and comments are kept; only the loading flag and error change.
                state.update { it.copy(
                    isLoading = false,
                    listError = e.message,
                ) }
            }
        }
    }

    fun submitRequest() {
        job?.cancel()
        val s = state.value
        // Validation only runs while the bulk dialog is open, no creation is in progress and both
        // VLAN bounds parse as integers.
        if (s.showBulkDialog && !s.isBulkCreating && s.toVlanRequest() != null) {
            job = viewModelScope.launch {
                // The request is rebuilt from the state at launch time, so it reflects edits made
                // after the check above.
                val request = state.value.toVlanRequest() ?: return@launch
                state.update { it.copy(isValidating = true) }
                // Failures from validateBulk are captured into validationError rather than
                // propagated.
                val result = runCatching { repo.validateBulk(request) }
                state.update { it.copy(
                    isValidating = false,
                    validationResult = result.getOrNull(),
                    validationError = result.exceptionOrNull()?.message,
                ) }
            }
        }
    }

    // Comments stored on this device for the current session, keyed by VLAN id
    fun loadComments(vlans: List<VlanInterface>): Map<String, String> {
        // With no current device there is nothing to key comments by, so none are shown.
        val deviceId = sessions.currentRouterId() ?: return emptyMap()
        return vlans.mapNotNull { vlan ->
            vlan.id?.let { id ->
                localPrefs.getComment(deviceId, id).takeIf { it.isNotBlank() }?.let { id to it }
            }
        }.toMap()
    }

}
