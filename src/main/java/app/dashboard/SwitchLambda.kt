/*
 * Dispatches one of many small UI callbacks, picked by switchIndex, through a single zero-argument
 * function object. Each branch casts receiver and caller to the types it expects, then reads or
 * writes Compose state or view-model state flows, or forwards a value to a callback. The pairing
 * of index and argument types is a contract with whoever builds the object; a mismatch fails with
 * ClassCastException at the casts. Branches 8 and 14 can return early, branch 15 can throw
 * CancellationException, and any index not listed, including negative ones, reaches the settings
 * save branch.
 */
package app.dashboard

import android.content.Context
import android.content.Intent
import com.galnemex.mikrotik.R
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.mikrotik.operation.OperationScope
import app.network2.DnsPresets
import app.network2.DnsProviderPreset
import app.network2.MikroTikFile
import app.network2.User
import app.reports.CardReport
import app.reports.ReportPeriod
import app.reports.ReportService
import app.reports.UsageReportViewModel
import app.router.RogueDhcpServerEvidence
import app.router.RogueDhcpReport
import app.settings.SettingsSaveJob
import app.settings.SettingsViewModel
import app.ui.common.NotificationQueue
import app.ui.common.ToastType
import app.ui.extrasettings.ConfirmAction
import app.ui.extrasettings.ExtraSettingsV7ViewModel
import app.ui.extrasettings.ExtraSettingsViewModel
import app.ui.extrasettings.rebuildDatabase
import app.ui.files.ChipInfo
import app.ui.files.FilesViewModel
import app.ui.roguedhcp.ListItemData
import ui.diagnostics.DiagnosisMode
import ui.diagnostics.DiagnosisState
import ui.diagnostics.DiagnosticsViewModel
import ui.dns.DnsSettingsViewModel
import ui.registration.Error
import ui.registration.LoadingResult
import ui.registration.LoginViewModel
import diagnostics.DeepReport
import diagnostics.DeepRuleResult
import firewall.FirewallTab
import firewall.FirewallViewModel

/**
 * switchIndex picks the branch, and receiver and caller hold the two captured values. Their roles
 * differ by branch: in 21 and 22 the view model arrives as caller, and elsewhere it usually
 * arrives as receiver. Implementing () -> Any? lets an instance go wherever a no-argument callback
 * is expected.
 */
class SwitchLambda(val switchIndex: Int, val receiver: Any?, val caller: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (switchIndex) {
            0 -> {
                // Selecting a user hands only its name to the callback held in receiver.
                val user = caller as User
                val onUserSelect = receiver as ((String) -> Unit)

                onUserSelect(user.name)
            }

            1 -> {
                val viewModel = receiver as LoginViewModel
                val registrationError = caller as State<*>
                // The login state is reset only when the shown registration result is an Error;
                // any other value leaves loginState untouched.
                if (registrationError.value is Error) {
                    viewModel.loginState.value = LoadingResult.instance
                }
            }

            2 -> {
                val viewModel = receiver as LoginViewModel
                val errorState = caller as MutableState<Boolean>
                // Unlike branch 1, the reset here is unconditional, and the Boolean flag held by
                // caller is cleared before loginState changes.
                errorState.value = false
                viewModel.loginState.value = LoadingResult.instance
            }

            3 -> {
                // Compose runtime's own lambdas (cases 3 to 5); the library runs its own copy and
                // nothing in the app builds these cases.
                error("compose-runtime lambda $switchIndex is not built by the app")
            }

            4 -> {
                error("compose-runtime lambda $switchIndex is not built by the app")
            }

            5 -> {
                error("compose-runtime lambda $switchIndex is not built by the app")
            }

            6 -> {
                val viewModel = receiver as DiagnosticsViewModel
                val backupOptions = caller as DeepRuleResult
                // The rule is checked again by a deep run limited to it.
                viewModel.recheckDeepRule(backupOptions)
            }

            7 -> {
                val mikroTikDevice = receiver as DeepReport
                val shareContent = caller as MutableState<String?>
                // The whole report text is rebuilt on each call and replaces any previous value in
                // the shared state.
                val sendDeviceInfo = mikroTikDevice.buildReport()
                shareContent.value = sendDeviceInfo
            }

            8 -> {
                val viewModel = receiver as DiagnosticsViewModel
                val state = caller as State<DiagnosisState>
                // The is-check also excludes a null report. Passive capture starts, and the branch
                // returns early, only in ROGUE_DHCP mode with a DHCP client conflict. For example,
                // ROGUE_DHCP with hasDhcpClientConflict false falls through to
                // startDiagnosis(ROGUE_DHCP).
                if (state.value.mode == DiagnosisMode.ROGUE_DHCP && state.value.rogueReport is RogueDhcpReport) {
                    val traceRoute = state.value.rogueReport
                    if (traceRoute != null && traceRoute.hasDhcpClientConflict) {
                        viewModel.startPassiveCapture()
                        return Unit
                    }
                }
                viewModel.startDiagnosis(state.value.mode)
            }

            9 -> {
                val viewModel = receiver as DiagnosticsViewModel
                val state = caller as MutableState<Boolean>
                // The flag is lowered before passive capture starts, whatever the diagnosis state
                // is.
                state.value = false
                viewModel.startPassiveCapture()
            }

            10 -> {
                val viewModel = receiver as DiagnosticsViewModel
                val interfaceName = caller as String
                val uiStateFlow = viewModel.mutableState
                val diagnosisState = uiStateFlow.value
                // An interface choice is accepted only while idle: not running, not applying, no
                // rogueDhcpAccess set, and in ROGUE_DHCP mode.
                if (!diagnosisState.running && !diagnosisState.applying &&
                    diagnosisState.rogueDhcpAccess == null &&
                    diagnosisState.mode == DiagnosisMode.ROGUE_DHCP) {

                    // A missing report gives an empty candidate list, so no name matches and the
                    // state is left as is; a name outside the candidates is ignored in the same
                    // way.
                    val candidates = diagnosisState.rogueReport?.candidateInterfaces.orEmpty()
                    if (interfaceName in candidates) {
                        // Only interfaceName changes in the nested report copy, and every other
                        // field of both states is kept.
                        uiStateFlow.value = diagnosisState.copy(rogueReport = diagnosisState.rogueReport?.copy(interfaceName = interfaceName))
                    }
                }
            }

            11 -> {
                // The evidence item is forwarded unchanged to the callback in receiver.
                val viewModel = receiver as ((RogueDhcpServerEvidence) -> Unit)
                val serverEvidence = caller as RogueDhcpServerEvidence
                viewModel(serverEvidence)
            }

            12 -> {
                val context = receiver as Context
                val cardReport = caller as CardReport
                // The report's card totals are shared as plain text through the system chooser,
                // started from the given context.
                val text = context.getString(R.string.report_generated) + ": " + cardReport.generated + "\n" +
                    context.getString(R.string.report_deleted) + ": " + cardReport.deleted
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                // Wrapping the intent in createChooser makes the system ask which app receives the
                // text on every share.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.report_summary_title)))
            }

            13 -> {
                val viewModel: UsageReportViewModel = receiver as UsageReportViewModel
                val period = caller as ReportPeriod
                val uiStateFlow = viewModel.mutableState
                // compareAndSet retry loop: if another writer changes the state between the read
                // and the set, the copy is rebuilt from the newer value. Only period is replaced,
                // and concurrent edits to other fields survive.
                while (true) {
                    val current = uiStateFlow.value
                    if (uiStateFlow.compareAndSet(current, current.copy(period = period))) {
                        break
                    }
                }
            }

            14 -> {
                val viewModel = receiver as UsageReportViewModel
                val selectedService = caller as ReportService
                val uiStateFlow = viewModel.mutableState
                // Re-selecting the current service is a no-op, so no refresh or cancel happens.
                if (uiStateFlow.value.service == selectedService) {
                    return Unit
                }

                while (true) {
                    val current = uiStateFlow.value
                    // The switch of service also clears any old error before the cache is checked.
                    if (uiStateFlow.compareAndSet(current, current.copy(error = null, service = selectedService))) {
                        break
                    }
                }

                val item = uiStateFlow.value.data[selectedService]
                if (item != null && item.isComplete) {
                    // Cached data is complete: drop the running refresh instead of starting a new one
                    viewModel.requestCounter++
                    viewModel.refreshJob?.cancel(null)

                    // With the refresh cancelled, isLoading is turned off here, so the complete
                    // cached entry is shown without a loading state.
                    while (true) {
                        val current = uiStateFlow.value
                        if (uiStateFlow.compareAndSet(current, current.copy(isLoading = false))) {
                            break
                        }
                    }
                } else {
                    // A missing or incomplete cache entry starts a refresh for the newly selected
                    // service.
                    viewModel.refresh(selectedService)
                }
            }

            15 -> {
                val routerSessionEpoch = caller as OperationScope

                val viewModel = receiver as UsageReportViewModel

                // This is a guard for work tied to one router session. When the given
                // OperationScope is no longer current on sessionBus, it throws
                // java.util.concurrent.CancellationException, which coroutines treat as
                // cancellation rather than failure.
                if (!(viewModel.sessionBus.isCurrent(routerSessionEpoch))) {
                    throw CancellationException("Router session changed")
                }
            }

            16 -> {
                // Compose UI's own lambdas (cases 16 and 17); the library runs its own copy.
                error("compose-ui lambda $switchIndex is not built by the app")
            }

            17 -> {
                error("compose-ui lambda $switchIndex is not built by the app")
            }

            18 -> {
                val viewModel = receiver as DnsSettingsViewModel
                val dnsProviderPreset = caller as DnsProviderPreset
                val presetId = dnsProviderPreset.presetId
                val stateFlow = viewModel.uiStateFlow
                // Preset picks are ignored while an apply is running. Only ids present in
                // DnsPresets.presets are selected, and any old error is cleared.
                if (!(stateFlow.value.applying)) {
                    val presetIdList = stateFlow.value.presets.map { it.presetId }
                    if (presetId in presetIdList) {
                        // Selecting a preset also clears result and partialUpdate, so no outcome
                        // of an earlier apply stays in the state.
                        stateFlow.value = stateFlow.value.copy(selectedPresetId = presetId, result = null, partialUpdate = false, error = null)
                    }
                }
            }

            19 -> {
                val viewModel = receiver as DnsSettingsViewModel
                val state = caller as MutableState<Boolean>
                // The caller's flag is cleared first, even when nothing is applied below.
                state.value = false
                val stateFlow = viewModel.uiStateFlow
                val value = stateFlow.value
                val preset = value.presets.firstOrNull { it.presetId == value.selectedPresetId }
                // An apply needs a selected preset that still exists in the list, no apply in
                // progress and a loaded config; otherwise the branch ends here.
                if (preset != null && !value.applying && value.config != null) {
                    // Each apply takes a new generation number, for example 3 becomes 4, which is
                    // handed to applyPreset together with the preset and config read above.
                    val generation = ++viewModel.applyGeneration
                    // applying is set before the coroutine launches, so a repeat call reaching
                    // this branch sees applying true and starts nothing.
                    stateFlow.value = value.copy(applying = true, result = null, partialUpdate = false, error = null)
                    viewModel.viewModelScope.launch { viewModel.applyPreset(preset, value.config, generation) }
                }
            }

            20 -> {
                val valueCallback = receiver as (ListItemData) -> Unit
                val dnsProviderPreset = caller as ListItemData
                valueCallback(dnsProviderPreset)
            }

            //ConfirmAction
            21 -> {
                val confirmAction: ConfirmAction = receiver as ConfirmAction
                val viewModel = caller as ExtraSettingsViewModel
                // The action is chosen by enum ordinal: 0 toggles all servers, 1 rebuilds the
                // database, and any other ordinal throws NoWhenBranchMatchedException.
                val action = (confirmAction.ordinal)
                when (action) {
                    0 -> {
                        val uiStateFlow = viewModel._uiState
                        val servers = uiStateFlow.value.servers
                        // disable is the inverse of allServersDisabled, so when all servers are
                        // disabled the call enables them. Both servers and disable are read before
                        // the state update.
                        val disable = !uiStateFlow.value.allServersDisabled
                        while (true) {
                            val current = uiStateFlow.value
                            // The pending confirmAction is dismissed and serversLoading is raised
                            // in one atomic update before the coroutine starts.
                            if (uiStateFlow.compareAndSet(current, current.copy(
                                    confirmAction = null,
                                    serversLoading = true,
                                    error = null))) {
                                break
                            }
                        }

                        viewModel.viewModelScope.launch { viewModel.setServersDisabled(servers, disable) }
                    }
                    1 -> {
                        val uiStateFlow = viewModel._uiState
                        while (true) {
                            val current = uiStateFlow.value
                            // isRebuilding is set in the same atomic update that dismisses the
                            // confirmation, before the rebuild launches.
                            if (uiStateFlow.compareAndSet(current, current.copy(
                                    isRebuilding = true,
                                    confirmAction = null,
                                    error = null))) {
                                break
                            }
                        }

                        viewModel.viewModelScope.launch { viewModel.rebuildDatabase() }
                    }

                    else -> {throw NoWhenBranchMatchedException()}
                }
            }
            //ConfirmAction of ExtraSettingsV7
            22 -> {
                val confirmAction: ConfirmAction = receiver as ConfirmAction
                val viewModel = caller as ExtraSettingsV7ViewModel

                // Only the first ConfirmAction constant is handled; any other ordinal throws.
                when (confirmAction.ordinal) {
                    0 -> {
                        val uiStateFlow = viewModel._uiState
                        val servers = uiStateFlow.value.servers
                        val disable = !uiStateFlow.value.allServersDisabled

                        while (true) {
                            val current = uiStateFlow.value
                            if (uiStateFlow.compareAndSet(current, current.copy(
                                    confirmAction = null,
                                    serversLoading = true,
                                    error = null))) {
                                break
                            }
                        }

                        // This is the same server toggle as ordinal 0 of branch 21, applied to the
                        // V7 view model's state and scope.
                        viewModel.viewModelScope.launch { viewModel.setServersDisabled(servers, disable) }
                    }
                    else -> {throw NoWhenBranchMatchedException()}
                }
            }

            23 -> {
                val valueCallback = receiver as (Any?) -> Unit
                val chipInfo = caller as ChipInfo

                // Only the chip's mode is passed on, as an untyped value.
                valueCallback(chipInfo.mode)
            }

            24 -> {
                val viewModel = receiver as FilesViewModel
                val uiDeviceInfo = caller as MutableState<Boolean>

                val chartPalette = app.ui.bridge.chartPalette
                // The dialog closes before the list is loaded again.
                uiDeviceInfo.value = false
                viewModel.refresh()
            }

            25 -> {
                val viewModel = receiver as FilesViewModel
                val file = caller as MikroTikFile
                val id = file.id
                // Files without an id are skipped entirely.
                if (id != null) {
                    // The whole file object, not just its id, is handed to deleteFile.
                    viewModel.deleteFile(file)
                }
            }

            26 -> {
                val textField = receiver as SnapshotStateList<Any?>
                val compareTo = caller as MutableState<Any?>
                // Resets both snapshot-backed values: the single selection becomes null and the
                // list becomes empty.
                compareTo.value = null
                textField.clear()
            }

            27 -> {
                val viewModel = receiver as FirewallViewModel
                val firewallTab = caller as FirewallTab
                val uiStateFlow = viewModel.state
                while (true) {
                    val current = uiStateFlow.value
                    // Changing tab also drops the rule selection and any pending bulk delete, so
                    // neither carries over to the new tab; the list is refreshed after the state
                    // update.
                    if (uiStateFlow.compareAndSet(current, current.copy(selectedTab = firewallTab, selectedRuleIds = emptySet(), bulkDeletePending = false))) {
                        break
                    }
                }

                viewModel.refresh()
            }

            28 -> {
                val viewModel = receiver as NotificationQueue

                val showToast = caller as String
                // The caller string is posted to the notification queue as a SUCCESS toast.
                viewModel.post(showToast, ToastType.SUCCESS)
            }

            else -> {
                val viewModel = receiver as SettingsViewModel
                // The password is read once, when this lambda runs, so later edits to the field do
                // not reach this save.
                val password = (caller as MutableState<String>).value
                viewModel.viewModelScope.launch { SettingsSaveJob(0, viewModel, password).run() }
            }
        }
        // Every branch that finishes normally returns Unit.
        return Unit
    }
}
