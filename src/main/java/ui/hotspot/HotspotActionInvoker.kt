/*
 * Runs one of many no-argument UI actions against a view model or NavController, choosing the
 * action by actionId and casting the stored receiver to the type that id expects. Most branches
 * read the current state, return early if work is already busy, loading or pending, then write a
 * copied state through a compareAndSet retry loop and start the real work in the receiver's
 * viewModelScope. Values read before the state write, such as a generation, a selected row or a
 * whole state snapshot, are what the launched work receives. Every branch returns Unit.
 */
package ui.hotspot

import app.fendevia.TrafficViewModel
import app.fendevia.UiState as InterfaceUiState
import ui.ipbindings.IpBindingsUiState
import ui.ipbindings.IpBindingsViewModel
import app.subscription2.SubscriptionUiState
import app.subscription2.SubscriptionViewModel
import app.support.SupportState
import app.support.SupportTopics
import app.support.SupportViewModel
import app.support.SuspendTask
import app.ui.common.SharedUiComponents
import app.ui.subscribers.BypassCheckCoroutine
import app.ui.subscribers.DiagnosisState
import app.ui.subscribers.SessionViewModel
import androidx.lifecycle.viewModelScope
import com.galnemex.mikrotik.R
import java.io.File
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Keeps receiver, name and signature in the function-reference base class and also implements ()
 * -> Any?, so an instance can be passed wherever a no-argument callback is expected; actionId
 * alone selects the behaviour, and a receiver of the wrong type for that id fails with
 * ClassCastException.
 */
class HotspotActionInvoker(
    arity: Int,
    receiver: Any,
    owner: java.lang.Class<out Any>,
    name: String,
    signature: String,
    flags: Int,
    val actionId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Builds the one action whose receiver is a SubscriptionViewModel: arity 0, name
     * submitRequest, actionId 18, which is the submit branch below.
     */
    constructor(subscriptionViewModel: SubscriptionViewModel) : this(
        0,
        subscriptionViewModel,
        SubscriptionViewModel::class.java,
        "submitRequest",
        "submitRequest()V",
        0,
        18,
    )

    /**
     * The declared Any result meets the () -> Any? contract; each branch returns Unit.
     */
    override fun invoke(): Any {
        when (this.actionId) {
            // Resets bulk-toggle state on a HotspotViewModel, but only while no user save is
            // running; if isUserSaving is true nothing changes.
            0 -> {
                val hotspotViewModel = this.receiver as HotspotViewModel
                if (!(hotspotViewModel.uiState.value as UiState).isUserSaving) {
                    // Retries until compareAndSet succeeds: if another writer replaced the state
                    // after it was read, the copy is rebuilt from the newer value so that writer's
                    // change is kept.
                    while (true) {
                        val value = hotspotViewModel.uiState.value
                        if (hotspotViewModel.uiState.compareAndSet(value, (value as UiState).copy(
                                isBulkToggling = false,
                                bulkToggleProgress = 0,
                            ))) {
                            break
                        }
                    }
                }
                return Unit
            }

            // Opens a fresh server form on HostsViewModel2, then refreshes.
            1 -> {
                val hostsViewModel = this.receiver as HostsViewModel2
                while (true) {
                    val value = hostsViewModel.mutableState.value
                    val state = value as UiState3
                    // The third and fifth arguments take the first interface and first profile, or
                    // "" when either list is empty; the rest are fixed starting values.
                    val initial =
                        ServerForm(
                            null,
                            "",
                            state.interfaces.firstOrNull() as String? ?: "",
                            "none",
                            state.profiles.firstOrNull() as String? ?: "",
                            "2",
                            "",
                            "",
                            "",
                            false,
                        )
                    val uiState3: UiState3 =
                        state.copy(error = null, form = initial)
                    if (hostsViewModel.mutableState.compareAndSet(value, uiState3)) {
                        break
                    }
                }
                // Runs only after the form write has succeeded, so refresh starts with the form
                // already open and the error cleared.
                hostsViewModel.refresh()
                return Unit
            }

            // Clears the host selection; the method returns from inside the loop as soon as the
            // write lands.
            2 -> {
                val hostsViewModel2 = this.receiver as HostsViewModel2
                while (true) {
                    val value2 = hostsViewModel2.mutableState.value
                    if (hostsViewModel2.mutableState.compareAndSet(
                            value2,
                            (value2 as UiState3).copy(selectedIds = emptySet())
                        )
                    ) {
                        return Unit
                    }
                }
            }

            // Closes the form and drops the error in one write, so no state is ever published with
            // the form closed but an old error still showing.
            3 -> {
                val hostsViewModel3 = this.receiver as HostsViewModel2
                while (true) {
                    val value3 = hostsViewModel3.mutableState.value
                    val state3 = value3 as UiState3
                    if (hostsViewModel3.mutableState.compareAndSet(
                            value3,
                            state3.copy(
                                form = null,
                                error = null
                            )
                        )
                    ) {
                        return Unit
                    }
                }
            }

            // Starts a diagnosis only when not busy and a diagnosisRow is set; generation is read
            // before launching so runDiagnosis gets the value current at the time of the tap.
            4 -> {
                val sessionViewModel = this.receiver as SessionViewModel
                if (!(sessionViewModel.state.value as DiagnosisState).busy) {
                    val diagnosisRow = (sessionViewModel.state.value as DiagnosisState).diagnosisRow
                    if (diagnosisRow != null) {
                        val generation = sessionViewModel.generation
                        while (true) {
                            val value4 = sessionViewModel.state.value
                            val state4 = value4 as DiagnosisState
                            // Marks busy and clears h1Report, diagnosticPreview, report and error
                            // together, so results of an earlier run are gone before the new one
                            // fills them.
                            if (sessionViewModel.state.compareAndSet(
                                    value4,
                                    state4.copy(
                                        busy = true,
                                        h1Report = null,
                                        diagnosticPreview = null,
                                        report = null,
                                        error = null
                                    )
                                )
                            ) {
                                break
                            }
                        }
                        // The new job is stored in refreshJob, replacing any job held there; the
                        // old one is not cancelled here.
                        sessionViewModel.refreshJob =
                            sessionViewModel.viewModelScope.launch(
                                block = {
                                    sessionViewModel.runDiagnosis(diagnosisRow, generation)
                                }
                            )
                    }
                }
                return Unit
            }

            // Ids 5 and 10 both call startReconnect(true), and id 13 calls it with false.
            5 -> {
                (this.receiver as SessionViewModel).startReconnect(true)
                return Unit
            }

            // Ids 6 and 8 do the same thing.
            6 -> {
                (this.receiver as SessionViewModel).clearSelection()
                return Unit
            }

            // Applies the diagnostic preview, only when not busy and a diagnosticPreview exists;
            // busy is set and error and changeVerified are cleared before the work starts.
            7 -> {
                val sessionViewModel2 = this.receiver as SessionViewModel
                if (!(sessionViewModel2.state.value as DiagnosisState).busy) {
                    val diagnosisState = sessionViewModel2.state.value as DiagnosisState
                    val diagnosticPreview = diagnosisState.diagnosticPreview
                    if (diagnosticPreview != null) {
                        val generation = sessionViewModel2.generation
                        while (true) {
                            val value5 = sessionViewModel2.state.value
                            if (sessionViewModel2.state.compareAndSet(
                                    value5,
                                    (value5 as DiagnosisState).copy(
                                        busy = true,
                                        error = null,
                                        changeVerified = null
                                    )
                                )
                            ) {
                                break
                            }
                        }
                        // BypassCheckCoroutine receives the state snapshot read before the busy
                        // write, so it sees busy as false, plus the preview and the generation
                        // read above.
                        sessionViewModel2.refreshJob =
                            sessionViewModel2.viewModelScope.launch(
                                block = BypassCheckCoroutine(
                                    sessionViewModel2,
                                    diagnosticPreview,
                                    diagnosisState,
                                    generation
                                )
                            )
                    }
                }
                return Unit
            }

            8 -> {
                (this.receiver as SessionViewModel).clearSelection()
                return Unit
            }

            9 -> {
                (this.receiver as SessionViewModel).reconnect()
                return Unit
            }

            10 -> {
                (this.receiver as SessionViewModel).startReconnect(true)
                return Unit
            }

            // Rechecks a pending recovery when idle; the pendingRecovery read before the state
            // write is the value passed on.
            11 -> {
                val sessionViewModel3 = this.receiver as SessionViewModel
                if (!(sessionViewModel3.state.value as DiagnosisState).busy) {
                    val pendingRecovery =
                        (sessionViewModel3.state.value as DiagnosisState).pendingRecovery
                    if (pendingRecovery != null) {
                        while (true) {
                            val value6 = sessionViewModel3.state.value
                            if (sessionViewModel3.state.compareAndSet(
                                    value6,
                                    (value6 as DiagnosisState).copy(busy = true, error = null)
                                )
                            ) {
                                break
                            }
                        }
                        // Unlike ids 4 and 7, this job is not kept in refreshJob.
                        sessionViewModel3.viewModelScope.launch(
                            block = { sessionViewModel3.recheckPending(pendingRecovery) }
                        )
                    }
                }
                return Unit
            }

            // Ids 12 and 14 both call clearWarning.
            12 -> {
                (this.receiver as SessionViewModel).clearWarning()
                return Unit
            }

            13 -> {
                (this.receiver as SessionViewModel).startReconnect(false)
                return Unit
            }

            14 -> {
                (this.receiver as SessionViewModel).clearWarning()
                return Unit
            }

            // Ids 15 and 17 both call resetState.
            15 -> {
                (this.receiver as SessionViewModel).resetState()
                return Unit
            }

            // Sends the preview for routerKey with the same guard as id 11: not busy and a
            // non-null key, then busy set and error cleared before launching.
            16 -> {
                val sessionViewModel4 = this.receiver as SessionViewModel
                if (!(sessionViewModel4.state.value as DiagnosisState).busy) {
                    val routerKey = (sessionViewModel4.state.value as DiagnosisState).routerKey
                    if (routerKey != null) {
                        while (true) {
                            val value7 = sessionViewModel4.state.value
                            if (sessionViewModel4.state.compareAndSet(
                                    value7,
                                    (value7 as DiagnosisState).copy(busy = true, error = null)
                                )
                            ) {
                                break
                            }
                        }
                        sessionViewModel4.viewModelScope.launch(
                            block = { sessionViewModel4.sendPreview(routerKey) }
                        )
                    }
                }
                return Unit
            }

            17 -> {
                (this.receiver as SessionViewModel).resetState()
                return Unit
            }

            // Submits a subscription request, doing nothing while a submit, a draft load or a
            // pending request is already in progress.
            18 -> {
                val subscriptionViewModel = this.receiver as SubscriptionViewModel
                val mutableState = subscriptionViewModel.mutableState
                if ((mutableState.value as SubscriptionUiState).submitting ||
                    (mutableState.value as SubscriptionUiState).draftLoading ||
                    (mutableState.value as SubscriptionUiState).isRequestPending
                ) {
                    return Unit
                } else {
                    val uiState = mutableState.value as SubscriptionUiState
                    val receiptName = uiState.receiptName
                    val transferReference = uiState.transferReference
                    val imageData = subscriptionViewModel.imageData
                    // Receipt name, transfer reference and image data must all be present along
                    // with canSubmit; otherwise only the MISSING_FIELDS marker is set and
                    // nothing launches.
                    if (!uiState.canSubmit || receiptName == null || transferReference == null || imageData == null) {
                        mutableState.value =
                            uiState.copy(
                                submitMessage = "MISSING_FIELDS"
                            )
                        return Unit
                    } else {
                        val mimeType = subscriptionViewModel.mimeType
                        // A plain assignment rather than a compareAndSet loop; it sets submitting
                        // and draftFrozen and clears submitMessage.
                        mutableState.value = uiState.copy(submitting = true, submitMessage = null, draftFrozen = true)
                        // A missing plan code or method becomes "" through orEmpty instead of
                        // stopping the submit, so a null selectedMethod is sent as requestCode "".
                        val planId = uiState.selectedPlanCode.orEmpty()
                        val requestCode = uiState.selectedMethod.orEmpty()
                        // The request is sent with the pre-submit uiState snapshot, not the state
                        // just written.
                        subscriptionViewModel.pollJob =
                            subscriptionViewModel.viewModelScope.launch(
                                block = {
                                    subscriptionViewModel.sendRequest(
                                        planId,
                                        requestCode,
                                        transferReference,
                                        imageData,
                                        mimeType,
                                    )
                                }
                            )
                        return Unit
                    }
                }
            }

            // Restarts verification on the SubscriptionViewModel; no guard is applied here.
            19 -> {
                (this.receiver as SubscriptionViewModel).restartVerification()
                return Unit
            }

            20 -> {
                // Here the receiver is a NavController, and the back-stack pop goes through
                // SharedUiComponents.safePop.
                SharedUiComponents.safePop(this.receiver as NavController)
                return Unit
            }

            // Sets sessionExpired to true, starts the speed test, then reloads interfaces with
            // refresh = true.
            21 -> {
                val trafficViewModel = this.receiver as TrafficViewModel
                while (true) {
                    val value8 = trafficViewModel._uiState.value
                    if (trafficViewModel._uiState.compareAndSet(
                            value8,
                            (value8 as InterfaceUiState).copy(sessionExpired = true)
                        )
                    ) {
                        break
                    }
                }
                trafficViewModel.launchSpeedTest()
                // Cancels the earlier reset reload before storing the new one, so a second tap
                // replaces the first reload instead of running beside it.
                val previousResetJob = trafficViewModel.resetJob
                previousResetJob?.cancel(null)
                trafficViewModel.resetJob =
                    trafficViewModel.viewModelScope.launch(
                        block = { trafficViewModel.loadInterfaces(refresh = true) }
                    )
                return Unit
            }

            // Same cancel-then-replace pattern on filterJob, reloading with refresh = false.
            22 -> {
                val trafficViewModel2 = this.receiver as TrafficViewModel
                val previousFilterJob = trafficViewModel2.filterJob
                previousFilterJob?.cancel(null)
                trafficViewModel2.filterJob =
                    trafficViewModel2.viewModelScope.launch(
                        block = { trafficViewModel2.loadInterfaces(refresh = false) }
                    )
                return Unit
            }

            // Enables graphing for the selected interface name, trimmed first: " ether1 " becomes
            // "ether1".
            23 -> {
                val trafficViewModel3 = this.receiver as TrafficViewModel
                val selectedInterface =
                    (trafficViewModel3._uiState.value as InterfaceUiState).selectedInterface
                val interfaceName = selectedInterface.trim().toString()
                // A blank name, or graphing already being enabled, returns with no change.
                if (interfaceName.isBlank() || (trafficViewModel3._uiState.value as InterfaceUiState).isGraphingEnableInProgress) {
                    return Unit
                } else {
                    while (true) {
                        val value9 = trafficViewModel3._uiState.value
                        if (trafficViewModel3._uiState.compareAndSet(
                                value9,
                                (value9 as InterfaceUiState).copy(
                                    isGraphingEnableInProgress = true,
                                    error = null
                                )
                            )
                        ) {
                            break
                        }
                    }
                    // The job is not stored, so the isGraphingEnableInProgress flag set above is
                    // the only guard against a second start.
                    trafficViewModel3.viewModelScope.launch(
                        block = { trafficViewModel3.enableGraphing(interfaceName) }
                    )
                    return Unit
                }
            }

            // Calls resetSession on the SupportViewModel with no guard.
            24 -> {
                (this.receiver as SupportViewModel).resetSession()
                return Unit
            }

            25 -> {
                val supportViewModel = this.receiver as SupportViewModel
                // The previous draftJob is read before the field is replaced and handed to
                // SuspendTask together with the view model.
                val previousDraftJob = supportViewModel.draftJob
                supportViewModel.draftJob =
                    supportViewModel.viewModelScope.launch(
                        block = SuspendTask(previousDraftJob, supportViewModel, null, 4)
                    )
                return Unit
            }

            // Removes the draft image only when nothing is pending, not busy and a thread exists.
            26 -> {
                val supportViewModel2 = this.receiver as SupportViewModel
                val mutableDashboardState2 = supportViewModel2.draftState
                val supportState = mutableDashboardState2.value as SupportState
                if (!supportState.pending && !supportState.busy && supportState.thread != null) {
                    val fileInDraftDir =
                        supportViewModel2.draftDir(supportState)
                    // The result of delete is ignored, so a missing file does not stop the steps
                    // below.
                    File(fileInDraftDir, "attachment.jpg").delete()
                    supportViewModel2.uploadedImage = null
                    while (true) {
                        val value10 = mutableDashboardState2.value
                        if (mutableDashboardState2.compareAndSet(
                                value10,
                                (value10 as SupportState).copy(
                                    imageReady = false
                                )
                            )
                        ) {
                            break
                        }
                    }
                    // Runs after uploadedImage is cleared and imageReady is false, so the saved
                    // draft no longer refers to the image.
                    supportViewModel2.persistDraft()
                }
                return Unit
            }

            // Sends the draft message when a thread exists, not busy, and there is non-blank text
            // or an image ready; text "  " with no image sends nothing.
            27 -> {
                val supportViewModel3 = this.receiver as SupportViewModel
                val mutableDashboardState3 = supportViewModel3.draftState
                val supportState = mutableDashboardState3.value as SupportState
                val supportThread = supportState.thread
                if (supportThread != null) {
                    val topics = SupportTopics.categories
                    if (!supportState.busy && (!supportState.text.isBlank() || supportState.imageReady)) {
                        // Any earlier send job is cancelled before pending and busy are set.
                        supportViewModel3.sendJob?.cancel(null)
                        while (true) {
                            val value11 = mutableDashboardState3.value
                            if (mutableDashboardState3.compareAndSet(
                                    value11,
                                    (value11 as SupportState).copy(
                                        pending = true,
                                        busy = true,
                                        error = null
                                    )
                                )
                            ) {
                                break
                            }
                        }
                        // deliver gets the snapshot read before the pending/busy write, carrying
                        // the text and image state as they were at the time of the tap.
                        supportViewModel3.viewModelScope.launch(
                            block = {
                                supportViewModel3.deliver(
                                    supportState,
                                    supportThread,
                                )
                            }
                        )
                    }
                }
                return Unit
            }

            // Reloads the support session when neither loading nor busy, using the generation read
            // at the time of the tap.
            28 -> {
                val supportViewModel4 = this.receiver as SupportViewModel
                val mutableDashboardState4 = supportViewModel4.draftState
                val supportState3 = mutableDashboardState4.value as SupportState
                if (!supportState3.loading && !supportState3.busy) {
                    val generation = supportViewModel4.generation
                    while (true) {
                        val value13 = mutableDashboardState4.value
                        if (mutableDashboardState4.compareAndSet(
                                value13,
                                (value13 as SupportState).copy(
                                    loading = true
                                )
                            )
                        ) {
                            break
                        }
                    }
                    // Both calls run in one coroutine, so markThreadRead starts only after
                    // loadSessionFor returns.
                    supportViewModel4.viewModelScope.launch(
                        block = {
                            supportViewModel4.loadSessionFor(generation)
                            supportViewModel4.markThreadRead()
                        }
                    )
                    return Unit
                } else {
                    return Unit
                }
            }

            else -> {
                // Every id not matched above, including any value over 28, is treated as adding an
                // IP binding, so the receiver must be an IpBindingsViewModel.
                val ipBindingsViewModel = this.receiver as IpBindingsViewModel
                val mutableDashboardState5 = ipBindingsViewModel._state
                val ipBindingsUiState = mutableDashboardState5.value as IpBindingsUiState
                val ipAddress =
                    ipBindingsUiState.addAddress.trim().toString()
                val macAddress =
                    ipBindingsUiState.addMac.trim().toString()
                // Only both fields blank is an error; an address with a blank MAC, or a MAC with a
                // blank address, goes on to submitBinding.
                if (ipAddress.isBlank() && macAddress.isBlank()) {
                    while (true) {
                        val value14 = mutableDashboardState5.value
                        if (mutableDashboardState5.compareAndSet(
                                value14,
                                (value14 as IpBindingsUiState).copy(
                                    error = ipBindingsViewModel.context.getString(
                                        R.string.ip_bindings_error_ip_mac_required
                                    )
                                )
                            )
                        ) {
                            return Unit
                        }
                    }
                } else {
                    // submitBinding gets the trimmed values and the state snapshot read before
                    // launching.
                    ipBindingsViewModel.viewModelScope.launch(
                        block = {
                            ipBindingsViewModel.submitBinding(
                                ipAddress,
                                macAddress,
                                ipBindingsUiState,
                            )
                        }
                    )
                    return Unit
                }
            }
        }
    }
}
