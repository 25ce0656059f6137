/*
 * Holds the VLAN screen's state in one StateFlow of VlanUiState and turns user actions into
 * VlanManager calls. Loading fetches the VLAN list, derives bit rates from byte counters
 * remembered between loads, and attaches comments saved locally for the current router. The single
 * add and edit dialogs collect form fields and submit once. Every bulk form change instead cancels
 * the running check and starts a new status check for the parsed request. Writes run in
 * viewModelScope, set a busy flag first, clear it on success or failure, report errors into a
 * dialog field or toast, and reload the list after success.
 */
package vlan.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.BulkVlanConfig
import app.network2.LocalPrefsStore
import app.network2.SingleVlanConfig
import app.network2.VlanInterface
import app.network2.VlanManager
import app.session.SessionStore
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class VlanViewModel(
    private val context: Context,
    internal val repo: VlanManager,
    private val sessions: SessionStore,
) : ViewModel() {

    /**
     * Single source of screen state. Every change goes through state.update, which may rerun a
     * transform when another update lands first, so transforms must not have side effects.
     */
    @JvmField val state = MutableStateFlow(VlanUiState())
    val uiState: StateFlow<VlanUiState> = state.asStateFlow()
    /**
     * The running bulk status check. Each submitRequest replaces and cancels it, and it is also
     * cancelled when the bulk dialog closes or bulk creation starts.
     */
    private var job: Job? = null
    private var selectedName: String? = null
    private var pendingTask: Job? = null

    // Last byte counters per VLAN name: (rx bytes, tx bytes, sample time in ms)
    private val rateCache = mutableMapOf<String, Triple<Long, Long, Long>>()
    private val mutex = Mutex()
    private val localPrefs = LocalPrefsStore(context, 0)

    // Derives bit rates from the byte counters of two consecutive samples
    private fun computeRates(vlans: List<VlanInterface>): List<VlanInterface> {
        // One timestamp serves the whole batch, so every VLAN in a load shares the same sample
        // time.
        val now = System.currentTimeMillis()
        return vlans.map { vlan ->
            val name = vlan.name ?: return@map vlan
            val currentRx = vlan.rxBytes ?: return@map vlan.copy(rxBitsPerSec = null, txBitsPerSec = null)
            val currentTx = vlan.txBytes ?: return@map vlan.copy(rxBitsPerSec = null, txBitsPerSec = null)
            val cached = rateCache[name]
            // The cache is overwritten before the comparison, so the next load measures against
            // this sample even when no rate is computed now.
            rateCache[name] = Triple(currentRx, currentTx, now)
            if (cached != null) {
                val (prevRx, prevTx, prevTime) = cached
                val elapsed = now - prevTime
                // Rates are computed only when the previous sample is between half a second and
                // two minutes old. Outside that window, or on a name's first sample, the VLAN
                // passes through as the repository returned it. Example: rx going from 1,000,000
                // to 1,250,000 bytes in 2000 ms gives 250,000 / 2.0 * 8 = 1,000,000 bits per
                // second.
                if (elapsed in 500..120000) {
                    val deltaSeconds = elapsed / 1000.0
                    // A counter that went down yields a null rate instead of a negative one.
                    val newRxRate = if (currentRx >= prevRx) ((currentRx - prevRx) / deltaSeconds * 8).toLong() else null
                    val newTxRate = if (currentTx >= prevTx) ((currentTx - prevTx) / deltaSeconds * 8).toLong() else null
                    vlan.copy(rxBitsPerSec = newRxRate, txBitsPerSec = newTxRate)
                } else vlan
            } else vlan
        }
    }

    /**
     * Used by the add and edit field handlers; unlike updateAndValidate, it starts no bulk check.
     */
    private fun updateForm(transform: VlanUiState.() -> VlanUiState) {
        // Any form edit clears the dialog error fields, whatever the transform set them to.
        state.update { it.transform().copy(
            error = null,
            addError = null,
            editError = null,
        ) }
    }

    fun updateAndValidate(transform: VlanUiState.() -> VlanUiState) {
        // Check results are reset before revalidating so a stale result is never shown
        // against changed input.
        state.update { it.transform().copy(
            isBulkChecking = false,
            bulkCheck = null,
            bulkError = null,
        ) }
        // Starts a fresh check for the new input, cancelling the one still running.
        submitRequest()
    }

    /**
     * Exposes the bulk request a given state would produce, or null when the VLAN range does not
     * parse.
     */
    fun bulkConfigOf(s: VlanUiState): BulkVlanConfig? = s.toVlanRequest()

    private fun VlanUiState.toVlanRequest(): BulkVlanConfig? {
        // Either bound that is not an integer makes the whole request null, which stops both
        // checking and bulk creation.
        val vF = bulkVlanFrom.toIntOrNull() ?: return null
        val vT = bulkVlanTo.toIntOrNull() ?: return null
        // The IP template keeps a literal x as its third octet: octets 10 and 20, last octet 1 and
        // mask 24 give "10.20.x.1/24". An MTU that does not parse is sent as null. Only one of the
        // two hotspot profile fields is set, depending on bulkUseNewProfile.
        return BulkVlanConfig(
            vlanIdFrom = vF,
            vlanIdTo = vT,
            parentInterface = bulkInterface,
            ipTemplate = "${bulkIpOctet1}.${bulkIpOctet2}.x.${bulkIpLastOctet}/${bulkIpMask}",
            enableIpAddress = bulkEnableIp,
            enableIpPool = bulkEnablePool,
            enableDhcpServer = bulkEnableDhcp,
            enableDhcpNetwork = bulkEnableNetwork,
            enableHotspot = bulkEnableHotspot,
            enableNatMasquerade = bulkEnableNat,
            natOutInterface = bulkNatOutInterface.takeIf { it.isNotBlank() },
            mtu = bulkMtu.toIntOrNull(),
            useServiceTag = bulkServiceTag,
            commentPrefix = bulkCommentPrefix.trim(),
            hotspotServerProfile = if (!bulkUseNewProfile) bulkHotspotProfile else null,
            newHotspotProfileName = if (bulkUseNewProfile) bulkNewProfileName.takeIf { it.isNotBlank() } else null,
        )
    }

    fun resetForm() {
        // Every dialog field goes back to its default; the loaded data is kept.
        state.update { VlanUiState(
            vlans = it.vlans,
            localComments = it.localComments,
            isLoading = it.isLoading,
            error = it.error,
            interfaces = it.interfaces,
            hotspotProfiles = it.hotspotProfiles,
        ) }
    }

    fun clearErrors() {
        // Clears only the list-level error; the add, edit and bulk dialog errors are left as they
        // are.
        state.update { it.copy(error = null) }
    }

    fun clearSelection() {
        // Same effect as cancelDeleteVlan: the pending delete confirmation is dropped.
        state.update { it.copy(confirmDeleteVlan = null) }
    }

    fun clearToast() {
        state.update { it.copy(toastMessage = null) }
    }

    fun loadDevices() {
        viewModelScope.launch {
            // Both lists are fetched in turn inside one runCatching. If either call fails, neither
            // list is updated, the previous choices stay, and the failure is not reported.
            val result = runCatching { repo.getInterfaceNames() to repo.getHotspotProfileNames() }
            result.onSuccess { (interfaces, profiles) ->
                state.update { it.copy(interfaces = interfaces, hotspotProfiles = profiles) }
            }
        }
    }

    fun loadVlans() {
        viewModelScope.launch {
            // isLoading is set before the fetch and cleared on both outcomes.
            state.update { it.copy(isLoading = true) }
            try {
                // Each load also refreshes the rate cache, so rates reflect the time between
                // consecutive loads.
                val withRates = computeRates(repo.getVlanList())
                val comments = loadComments(withRates)
                state.update { it.copy(
                    vlans = withRates,
                    localComments = comments,
                    isLoading = false,
                ) }
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled scope is not shown as a load error.
                if (e is CancellationException) throw e
                state.update { it.copy(
                    isLoading = false,
                    error = e.message,
                ) }
            }
        }
    }

    fun submitRequest() {
        // Any earlier check is cancelled even when no new one is started below.
        job?.cancel()
        val s = state.value
        // A check runs only while the bulk dialog is open, no bulk creation is in progress and the
        // VLAN range parses.
        if (s.showBulkDialog && !s.isBulkCreating && s.toVlanRequest() != null) {
            job = viewModelScope.launch {
                // The request is rebuilt from the state at the time the coroutine runs, so it
                // matches the latest input.
                val request = state.value.toVlanRequest() ?: return@launch
                state.update { it.copy(isBulkChecking = true) }
                // Failures from the check are captured into bulkError rather than propagated.
                val result = runCatching { repo.getVlanStatus(request) }
                // runCatching also catches cancellation. A cancelled check returns without
                // writing, leaving the check fields to the newer check or to closeBulkDialog.
                if (result.exceptionOrNull() is CancellationException) return@launch
                state.update { it.copy(
                    isBulkChecking = false,
                    bulkCheck = result.getOrNull(),
                    bulkError = result.exceptionOrNull()?.message,
                ) }
            }
        }
    }

    // ── Add VLAN dialog ───────────────────────────────────────────────────────
    fun openAddDialog() {
        // Device lists load in the background; the dialog opens without waiting for them.
        loadDevices()
        state.update { it.copy(showAddDialog = true, addError = null) }
    }

    fun closeAddDialog() {
        // Only the dialog flags are reset. Field values stay, so reopening shows the previous
        // entries.
        state.update { it.copy(showAddDialog = false, isAdding = false, addError = null) }
    }

    fun onAddNameChange(v: String) = updateForm { copy(addName = v) }
    fun onAddVlanIdChange(v: String) = updateForm { copy(addVlanId = v) }
    fun onAddInterfaceChange(v: String) = updateForm { copy(addInterface = v) }
    fun onAddCommentChange(v: String) = updateForm { copy(addComment = v) }
    fun onAddMtuChange(v: String) = updateForm { copy(addMtu = v) }
    fun onAddServiceTagChange(v: Boolean) = updateForm { copy(addServiceTag = v) }
    fun onAddDisabledChange(v: Boolean) = updateForm { copy(addDisabled = v) }
    fun onAddNatOutInterfaceChange(v: String) = updateForm { copy(addNatOutInterface = v) }
    fun onAddEnableIpChange(v: Boolean) = updateForm { copy(addEnableIp = v) }
    fun onAddIpAddressChange(v: String) = updateForm { copy(addIpAddress = v) }
    fun onAddEnablePoolChange(v: Boolean) = updateForm { copy(addEnablePool = v) }
    fun onAddEnableDhcpChange(v: Boolean) = updateForm { copy(addEnableDhcp = v) }
    fun onAddEnableNetworkChange(v: Boolean) = updateForm { copy(addEnableNetwork = v) }
    fun onAddEnableNatChange(v: Boolean) = updateForm { copy(addEnableNat = v) }
    fun onAddEnableHotspotChange(v: Boolean) = updateForm { copy(addEnableHotspot = v) }
    fun onAddHotspotProfileChange(v: String?) = updateForm { copy(addHotspotProfile = v) }
    fun onAddUseNewProfileChange(v: Boolean) = updateForm { copy(addUseNewProfile = v) }
    fun onAddNewProfileNameChange(v: String) = updateForm { copy(addNewProfileName = v) }

    fun addSingleVlan() {
        val s = state.value
        // A second call while an add is running is ignored.
        if (s.isAdding) return
        // An id that does not parse becomes 0, which the VLAN checks reject with their own message.
        val vlanId = s.addVlanId.trim().toIntOrNull() ?: 0
        // The config is built from the state at call time. Text fields are trimmed, and an empty
        // comment, unparsable MTU or blank NAT out-interface becomes null. Only one of the hotspot
        // profile fields is set.
        val config = SingleVlanConfig(
            name = s.addName.trim(),
            vlanId = vlanId,
            parentInterface = s.addInterface,
            comment = s.addComment.trim().takeIf { it.isNotEmpty() },
            mtu = s.addMtu.trim().toIntOrNull(),
            useServiceTag = s.addServiceTag,
            disabled = s.addDisabled,
            enableIpAddress = s.addEnableIp,
            ipAddress = s.addIpAddress.trim(),
            enableIpPool = s.addEnablePool,
            enableDhcpServer = s.addEnableDhcp,
            enableDhcpNetwork = s.addEnableNetwork,
            enableNatMasquerade = s.addEnableNat,
            natOutInterface = s.addNatOutInterface.takeIf { it.isNotBlank() },
            enableHotspot = s.addEnableHotspot,
            hotspotServerProfile = if (!s.addUseNewProfile) s.addHotspotProfile else null,
            newHotspotProfileName = if (s.addUseNewProfile) s.addNewProfileName.takeIf { it.isNotBlank() } else null,
        )
        viewModelScope.launch {
            state.update { it.copy(isAdding = true, addError = null) }
            try {
                // Validation runs before any router call, and its exception message ends up in
                // addError just like a failure from addVlan.
                VlanManager.validateVlan(config)
                repo.addVlan(config)
                // On success the dialog closes and the list reloads; the form fields keep their
                // values.
                state.update { it.copy(isAdding = false, showAddDialog = false) }
                loadVlans()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                state.update { it.copy(isAdding = false, addError = e.message) }
            }
        }
    }

    // ── Bulk VLAN dialog ──────────────────────────────────────────────────────
    fun openBulkDialog() {
        loadDevices()
        // The dialog flag must be set before submitRequest, whose guard needs showBulkDialog, so
        // the current form is checked as soon as the dialog opens.
        state.update { it.copy(showBulkDialog = true, bulkError = null, bulkResult = null) }
        submitRequest()
    }

    fun closeBulkDialog() {
        // Cancelling first keeps a late check result from refilling bulkCheck after the dialog
        // closes.
        job?.cancel()
        state.update { it.copy(showBulkDialog = false, isBulkChecking = false, bulkCheck = null, bulkError = null) }
    }

    fun onBulkVlanFromChange(v: String) = updateAndValidate { copy(bulkVlanFrom = v) }
    fun onBulkVlanToChange(v: String) = updateAndValidate { copy(bulkVlanTo = v) }
    fun onBulkInterfaceChange(v: String) = updateAndValidate { copy(bulkInterface = v) }
    fun onBulkIpOctet1Change(v: String) = updateAndValidate { copy(bulkIpOctet1 = v) }
    fun onBulkIpOctet2Change(v: String) = updateAndValidate { copy(bulkIpOctet2 = v) }
    fun onBulkIpLastOctetChange(v: String) = updateAndValidate { copy(bulkIpLastOctet = v) }
    fun onBulkIpMaskChange(v: String) = updateAndValidate { copy(bulkIpMask = v) }
    fun onBulkEnableIpChange(v: Boolean) = updateAndValidate { copy(bulkEnableIp = v) }
    fun onBulkEnablePoolChange(v: Boolean) = updateAndValidate { copy(bulkEnablePool = v) }
    fun onBulkEnableDhcpChange(v: Boolean) = updateAndValidate { copy(bulkEnableDhcp = v) }
    fun onBulkEnableNetworkChange(v: Boolean) = updateAndValidate { copy(bulkEnableNetwork = v) }
    fun onBulkEnableHotspotChange(v: Boolean) = updateAndValidate { copy(bulkEnableHotspot = v) }
    fun onBulkEnableNatChange(v: Boolean) = updateAndValidate { copy(bulkEnableNat = v) }
    fun onBulkNatOutInterfaceChange(v: String) = updateAndValidate { copy(bulkNatOutInterface = v) }
    fun onBulkMtuChange(v: String) = updateAndValidate { copy(bulkMtu = v) }
    fun onBulkServiceTagChange(v: Boolean) = updateAndValidate { copy(bulkServiceTag = v) }
    fun onBulkCommentPrefixChange(v: String) = updateAndValidate { copy(bulkCommentPrefix = v) }
    fun onBulkHotspotProfileChange(v: String?) = updateAndValidate { copy(bulkHotspotProfile = v) }
    fun onBulkUseNewProfileChange(v: Boolean) = updateAndValidate { copy(bulkUseNewProfile = v) }
    fun onBulkNewProfileNameChange(v: String) = updateAndValidate { copy(bulkNewProfileName = v) }

    fun createBulkVlans() {
        val s = state.value
        if (s.isBulkCreating) return
        // An unparsable range returns without any message.
        val request = s.toVlanRequest() ?: return
        // Stops the pending check so its result cannot land while creation runs.
        job?.cancel()
        viewModelScope.launch {
            state.update { it.copy(isBulkCreating = true, bulkError = null) }
            try {
                val result = repo.collectVlanInfo(request)
                // If every requested VLAN was created, the summary uses the success text with the
                // count. Otherwise it uses the partial text: 8 of 10 created gives "8" and 10.
                state.update { it.copy(
                    isBulkCreating = false,
                    showBulkDialog = false,
                    bulkResult = result,
                    showBulkResultDialog = true,
                    bulkResultSummary = if (result.successCount == result.totalRequested)
                        context.getString(R.string.vlan_success_result, result.successCount.toString())
                    else context.getString(R.string.vlan_partial_result, result.successCount.toString(), result.totalRequested),
                ) }
                loadVlans()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // On failure the bulk dialog stays open and shows the message in bulkError.
                state.update { it.copy(isBulkCreating = false, bulkError = e.message) }
            }
        }
    }

    fun closeBulkResultDialog() {
        // Clears the result and its summary so the next run starts from an empty result.
        state.update { it.copy(showBulkResultDialog = false, bulkResult = null, bulkResultSummary = "") }
    }

    // ── Floating menu ─────────────────────────────────────────────────────────
    /** Mode 2 opens the single VLAN dialog, mode 3 the bulk dialog; other modes do nothing. */
    fun setFabMode(mode: Int) {
        when (mode) {
            2 -> openAddDialog()
            3 -> openBulkDialog()
        }
    }

    fun startEditVlan(vlan: VlanInterface) {
        // Devices are requested before the edit form opens so the interface choices can load
        // while the form is shown. Null fields become empty text.
        loadDevices()
        // editVlanRowId is the value saveEditVlan sends to updateVlan; a VLAN without an id gets
        // an empty one.
        state.update { it.copy(
            showEditDialog = true,
            editVlanRowId = vlan.id ?: "",
            editOldName = vlan.name ?: "",
            editName = vlan.name ?: "",
            editVlanNumber = vlan.vlanId?.toString() ?: "",
            editInterface = vlan.interfaceName ?: "",
            editComment = vlan.comment ?: "",
            editMtu = vlan.mtu ?: "",
            editServiceTag = vlan.useServiceTag,
            isEditing = false,
            editError = null,
        ) }
    }

    // ── Delete single VLAN ────────────────────────────────────────────────────
    fun requestDeleteVlan(vlan: VlanInterface) {
        state.update { it.copy(confirmDeleteVlan = vlan) }
    }

    fun cancelDeleteVlan() {
        state.update { it.copy(confirmDeleteVlan = null) }
    }

    fun confirmDeleteVlan() {
        // A missing id or name returns before the confirmation is cleared, so the dialog stays up.
        val vlan = state.value.confirmDeleteVlan ?: return
        val id = vlan.id ?: return
        val name = vlan.name ?: return
        // isDeletingVlanId marks which row is busy while the removal runs.
        state.update { it.copy(confirmDeleteVlan = null, isDeletingVlanId = id) }
        viewModelScope.launch {
            try {
                repo.removeVlan(id, name)
                state.update { it.copy(isDeletingVlanId = null) }
                // The list reloads only after removeVlan returns without error.
                loadVlans()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Delete failures go to an error toast, since the confirmation dialog is already
                // closed.
                state.update { it.copy(isDeletingVlanId = null, toastMessage = e.message, toastType = ToastType.ERROR) }
            }
        }
    }

    // ── Edit VLAN dialog ──────────────────────────────────────────────────────
    fun onEditNameChange(v: String) = updateForm { copy(editName = v) }
    fun onEditVlanNumberChange(v: String) = updateForm { copy(editVlanNumber = v) }
    fun onEditInterfaceChange(v: String) = updateForm { copy(editInterface = v) }
    fun onEditCommentChange(v: String) = updateForm { copy(editComment = v) }
    fun onEditMtuChange(v: String) = updateForm { copy(editMtu = v) }
    fun onEditServiceTagChange(v: Boolean) = updateForm { copy(editServiceTag = v) }

    fun cancelEditVlan() {
        // Edited values stay in state; startEditVlan overwrites them when the next edit opens.
        state.update { it.copy(showEditDialog = false, isEditing = false, editError = null) }
    }

    fun saveEditVlan() {
        val s = state.value
        // Ignores repeated saves while one is running.
        if (s.isEditing) return
        // An id that does not parse becomes 0, which updateVlan rejects with its own message.
        val vlanId = s.editVlanNumber.trim().toIntOrNull() ?: 0
        viewModelScope.launch {
            state.update { it.copy(isEditing = true, editError = null) }
            try {
                // Values come from the snapshot taken before launch, so edits typed during the
                // save are not sent. Comment and MTU are normalised as in addSingleVlan.
                repo.updateVlan(
                    s.editVlanRowId,
                    s.editName.trim(),
                    vlanId,
                    s.editInterface,
                    s.editComment.trim().takeIf { it.isNotEmpty() },
                    s.editMtu.trim().toIntOrNull(),
                    s.editServiceTag,
                )
                state.update { it.copy(isEditing = false, showEditDialog = false) }
                loadVlans()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                state.update { it.copy(isEditing = false, editError = e.message) }
            }
        }
    }

    // Comments stored on this device for the current session, keyed by VLAN id
    fun loadComments(vlans: List<VlanInterface>): Map<String, String> {
        // Without a current router id, no comments are returned.
        val deviceId = sessions.currentRouterId() ?: return emptyMap()
        // VLANs without an id are skipped and blank stored comments are dropped, so the map holds
        // only non-empty comments.
        return vlans.mapNotNull { vlan ->
            vlan.id?.let { id ->
                localPrefs.getComment(deviceId, id).takeIf { it.isNotBlank() }?.let { id to it }
            }
        }.toMap()
    }

}
