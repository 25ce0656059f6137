/*
 * Renders the content of the access point screen's bottom sheets. It shows either the settings
 * sheet or one device's detail sheet, depending on the mode fixed by whichever secondary
 * constructor built the instance. The three State holders are re-read on each recomposition and
 * cast to a different type per mode, so callers must fill them to match the mode. User actions are
 * forwarded to ApDiscoveryViewModel or written into the MutableState holders passed in, which the
 * caller also holds.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galnemex.mikrotik.data.model.AccessPointDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Body of the access point screen's bottom sheets. [mode] 0 shows the settings sheet
 * (subject is the coroutine scope, extra the sheet state); mode 1 shows the detail sheet
 * of a device (subject is the device, extra its bypass state, if any).
 */
class AccessPointsSheetContent private constructor(
    private val mode: Int,
    private val subject: Any,
    private val extra: Any?,
    private val uiState: State<Any?>,
    private val stateFlags: State<Any?>,
    private val mergeKeySet: State<Any?>,
    private val vm: ApDiscoveryViewModel,
    private val showScanTargetDialog: MutableState<Boolean>,
    private val selectedDevice: MutableState<AccessPointDevice?>,
    private val selectedBypass: MutableState<AccessPointDevice?>,
) {
    /**
     * Detail-mode constructor, fixing mode 1. When bypass is null, both coverage flags in the
     * detail sheet come out false.
     */
    constructor(
        device: AccessPointDevice,
        bypass: BypassState?,
        vm: ApDiscoveryViewModel,
        uiState: State<Any?>,
        stateFlags: State<Any?>,
        mergeKeySet: State<Any?>,
        showScanTargetDialog: MutableState<Boolean>,
        selectedDevice: MutableState<AccessPointDevice?>,
        selectedBypass: MutableState<AccessPointDevice?>,
    ) : this(
        1, device, bypass, uiState, stateFlags, mergeKeySet, vm,
        showScanTargetDialog, selectedDevice, selectedBypass,
    )

    /**
     * Settings-mode constructor, fixing mode 0. The scope is later used to run the hide animation
     * on this SheetState.
     */
    constructor(
        vm: ApDiscoveryViewModel,
        scope: CoroutineScope,
        sheetState: SheetState,
        uiState: State<Any?>,
        stateFlags: State<Any?>,
        mergeKeySet: State<Any?>,
        showScanTargetDialog: MutableState<Boolean>,
        selectedDevice: MutableState<AccessPointDevice?>,
        selectedBypass: MutableState<AccessPointDevice?>,
    ) : this(
        0, scope, sheetState, uiState, stateFlags, mergeKeySet, vm,
        showScanTargetDialog, selectedDevice, selectedBypass,
    )

    /**
     * The operator form lets an instance be called like a composable with the sheet's ColumnScope.
     * State values are read inside, so each recomposition passes the latest data to the sheet.
     */
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // Only 0 selects the settings sheet; 1 or any other value falls through to the detail
        // sheet.
        when (mode) {
            0 -> {
                // Settings sheet: subject is the coroutine scope, extra the sheet state.
                val scope = subject as CoroutineScope
                val st = extra as SheetState
                // In this mode uiState must hold UiState and the other two holders must hold
                // Booleans, or these casts throw ClassCastException.
                AdvancedSettingsSheet(
                    state = uiState.value as UiState,
                    rangeBypassActive = stateFlags.value as Boolean,
                    rangeExpiringSoon = mergeKeySet.value as Boolean,
                    onToggleScanMethod = vm::toggleMethod,
                    onSetIpScanDurationSeconds = vm::setIpScanDurationSeconds,
                    onSetBrowserHttpAllowed = vm::setBrowserHttpAllowed,
                    onSetBrowserPreferredScheme = vm::setBrowserPreferredScheme,
                    onSetAutoOpenReady = vm::setAutoOpenReady,
                    onSetAutoFollowSafeRepair = vm::setAutoFollowSafeRepair,
                    onSetRangeBypassExpiryMinutes = vm::setRangeBypassExpiryMinutes,
                    onSetIpExpiryMinutes = vm::setIpBypassExpiryMinutes,
                    onSetMacExpiryMinutes = vm::setMacBypassExpiryMinutes,
                    onToggleAutoRefresh = vm::toggleAutoRefresh,
                    onStartVendorProbe = vm::startVendorProbe,
                    onStopVendorProbe = vm::stopVendorProbe,
                    onSelectScanTarget = { target ->
                        vm.setScanTarget(target)
                        showScanTargetDialog.value = false
                    },
                    onDismiss = {
                        scope.launch { st.hide() }.invokeOnCompletion {
                            // invokeOnCompletion fires whether hide finished or was cancelled.
                            // Selections are cleared only when the sheet really ended up hidden,
                            // so an interrupted hide keeps them.
                            if (!st.isVisible) {
                                selectedDevice.value = null
                                selectedBypass.value = null
                            }
                        }
                    },
                )
            }
            else -> {
                // Device detail sheet: subject is the device, extra its bypass state.
                val device = subject as AccessPointDevice
                val bypass = extra as BypassState?
                val nameMap = uiState.value as Map<String, String>
                // Here uiState holds a map from merge key to custom name. A missing key yields an
                // empty string, so the fallback below applies.
                val custom = nameMap[device.mergeKey].orEmpty()
                // Blank names also fall back: with "k1" mapped to "  ", a device keyed k1 shows
                // device.displayName, while "Lobby" would show Lobby.
                val displayName = if (custom.isNotBlank()) custom else device.displayName
                // In this mode stateFlags carries UiState, not a Boolean as in settings mode.
                val state = stateFlags.value as UiState
                val probing = state.isProbing
                // Each coverage flag needs a binding id and a binding that isn't disabled. A null
                // bypass fails the safe call, and that check smart-casts bypass for the second
                // test.
                val macCovered = bypass?.macBindingId != null && !bypass.macDisabled
                val ipCovered = bypass?.ipBindingId != null && !bypass.ipDisabled
                // True while this device's merge key is in the set of bindings currently being
                // created.
                val inProgress = state.bindingInProgress.contains(device.mergeKey)
                // Here mergeKeySet holds merge keys, and a device outside it is flagged
                // rangeMissing, so an empty set flags every device.
                val rangeMissing = device.mergeKey !in (mergeKeySet.value as Set<*>)
                val browserUser = state.defaultUsername
                val browserPass = state.defaultPassword
                val scheme = state.browserPreferredScheme
                // Callbacks either call the view model with this device or set the shared holders.
                // Scanning also opens the scan target dialog, and the name dialogs open by storing
                // the device in selectedDevice or selectedBypass, which the settings sheet's
                // dismiss clears.
                DeviceDetailSheet(
                    device = device,
                    displayName = displayName,
                    isProbing = probing,
                    macCovered = macCovered,
                    ipCovered = ipCovered,
                    bindingInProgress = inProgress,
                    rangeMissing = rangeMissing,
                    defaultUsername = browserUser,
                    defaultPassword = browserPass,
                    preferredScheme = scheme,
                    onOpenIpInBrowser = { target -> vm.openInBrowser(device, target) },
                    onScanDevice = {
                        vm.setScanTarget(device)
                        showScanTargetDialog.value = true
                    },
                    onShowSaveNameDialog = { selectedDevice.value = device },
                    onShowBypassNameDialog = { selectedBypass.value = device },
                    onProbeDevice = { vm.probeDevice(device) },
                    onEnableMacBypass = { vm.enableBypassV2(device, "mac") },
                    onEnableIpBypass = { vm.enableBypassV2(device, "ip") },
                    onShowScanTargetDialog = { showScanTargetDialog.value = true },
                )
            }
        }
    }
}
