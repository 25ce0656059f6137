/*
 * Resets an access-point discovery view model for a new router session and reloads that router's
 * data. The invoke operator cancels every running job, resets the epoch counters and clears the
 * device and UI flows. If a session is given, it then saves the scope owner, merges the pinned
 * roots and restores the saved scan interface and address range. After that it launches background
 * refresh jobs and runs the extra-settings effect. loadInterfaces and fetchInterfaceNames query
 * the repository and drop their results when sessionBus.currentRouterId() no longer equals
 * interfaceName, so a late reply cannot overwrite newer state. All shared state lives on the view
 * model passed in.
 */
package ui.accesspoints

import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.MikroTikTaskCoroutine
import app.router2.RouterSessionScope
import app.subscription.ExtraSettingsEffect
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

internal class InterfaceDiscoveryJob(
    private val viewModel: ApDiscoveryViewModel,
    private val interfaceName: String? = null,
) {

    /**
     * The reset runs even when session is null, so a null session leaves the view model fully
     * cleared with no router loaded.
     */
    suspend operator fun invoke(session: RouterSessionScope?) {
        viewModel.run {
            monitorJob?.cancel()
            monitorJob = null
            deviceSelectionState.value = null
            sessionEpoch.reset()
            discoveryEpoch.reset()
            refreshEpoch.reset()
            probeEpoch.reset()
            rangeEpoch.reset()
            scanJob?.cancel()
            scanJob = null
            queryJob?.cancel()
            queryJob = null
            deviceJob?.cancel()
            deviceJob = null
            rangeJob?.cancel()
            rangeJob = null
            refreshJob?.cancel()
            refreshJob = null
            deviceMap.clear()
            devicesFlow.value = emptyList()
            hostsFlow.value = emptyList()
            routesFlow.value = emptyList()
            mapFlow.value = emptyMap()
            linksFlow.value = emptyList()
            selectedDeviceIds.value = emptySet()
            routerName.value = ""
            routerVersion.value = ""
            portMapFlow.value = emptyMap()
            expandedDeviceIds.value = emptySet()
            pinnedDeviceIds.value = emptySet()
            hiddenDeviceIds.value = emptySet()
            selectionMapFlow.value = emptyMap()
            flag.value = false
            flag2.value = false
            // copy keeps every UI field not listed here, such as error and interfacesFailed, at
            // its current value.
            uiStateFlow.update { current ->
                current.copy(
                    interfaces = emptyList(),
                    selectedInterface = "",
                    addressRange = "",
                    scanPhase = ScanPhase.Idle,
                    scanRunning = false,
                    scanPaused = false,
                    scanMessage = "",
                    scanProgress = 0f,
                    scanResults = emptyMap(),
                    searchQuery = "",
                    selectedResult = null,
                    statusTitle = "",
                    statusDetail = "",
                    pendingAction = null,
                    actionResults = emptyMap(),
                    actionRunning = false,
                    actionMessage = "",
                    actionProgress = 0,
                    exportRunning = false,
                    exportMessage = "",
                    exportProgress = 0,
                    exportDone = false,
                )
            }
            // Bumped after the clear, so queryCounter holds a different value than before this
            // reset.
            queryCounter.incrementAndGet()
        }
        // Steps past here need a session, because they use the saved router id and the scope
        // device id.
        if (session == null) return
        val savedRouterId = session.savedRouterId
        val scopeDeviceId = session.scopeDeviceId
        // Save session scope owner
        viewModel.dataStore.saveScopeOwner(
            routerId = savedRouterId,
            scopeDeviceId = scopeDeviceId,
        )

        // Merge pinned roots across all owners
        viewModel.pinnedRoots.mergeRootsAcrossOwners(savedRouterId, scopeDeviceId)

        // Restore the saved scan interface and address range for this router
        val scanSettings = viewModel.apStore.loadScanSettings(scopeDeviceId)
        // Without a saved value, the interfaces list stays empty and loadInterfaces later picks
        // the first fetched interface.
        viewModel.uiStateFlow.update {
            it.copy(
                selectedInterface = scanSettings.interfaceName,
                addressRange = scanSettings.addressRange,
            )
        }

        // Refresh router data in the background
        if (!scopeDeviceId.isNullOrBlank()) {
            val deviceId = scopeDeviceId
            // These six jobs run on viewModelScope and are not awaited, so invoke continues while
            // they run and they are not cancelled when invoke's caller is.
            viewModel.viewModelScope.launch {
                RouterDeviceRefreshJob(viewModel, deviceId, source = app.device.db.DeviceSource.LLDP)()
            }
            viewModel.viewModelScope.launch {
                RouterSnapshotJob(viewModel, deviceId)()
            }
            viewModel.viewModelScope.launch {
                RouterDeviceRefreshJob(viewModel, deviceId, source = app.device.db.DeviceSource.SCAN)()
            }
            viewModel.viewModelScope.launch {
                RouterDeviceRefreshJob(viewModel, deviceId, source = app.device.db.DeviceSource.NEIGHBOR)()
            }
            viewModel.viewModelScope.launch {
                RouterDeviceRefreshJob(viewModel, deviceId, source = app.device.db.DeviceSource.DISCOVERY)()
            }
            viewModel.viewModelScope.launch {
                RouterDeviceRefreshJob(viewModel, deviceId, source = app.device.db.DeviceSource.SWITCH)()
            }
        }

        if (!scopeDeviceId.isNullOrBlank()) {
            // The epoch is read after the reset above, so the loader gets the counter value for
            // this session rather than the previous one.
            val epoch = viewModel.sessionEpoch.counter.get()
            viewModel.viewModelScope.launch { BypassStateLoader(viewModel, scopeDeviceId, epoch)() }
        }

        // This call runs before the coroutineScope below, which suspends invoke until the effect
        // and any coroutines it launches in that scope finish.
        viewModel.refreshInterfaces()
        coroutineScope {
            ExtraSettingsEffect(viewModel = viewModel, deviceId = scopeDeviceId).invoke()
        }
    }

    suspend fun loadInterfaces() {
        viewModel.run {
            // The selection keeps the previous interface if the new list still contains it, else
            // the first entry, else an empty string. For example, a list of "ether1" and "bridge"
            // with "wlan1" previously selected gives "ether1". A successful load also clears error
            // and saves the selection under interfaceName.
            runCatching { repo.fetchInterfaceNames() }.fold(
                onSuccess = { interfaces ->
                    if (sessionBus.currentRouterId() != interfaceName) return@fold
                    val selected =
                        uiStateFlow.value.selectedInterface.takeIf { it in interfaces }
                            ?: interfaces.firstOrNull().orEmpty()
                    uiStateFlow.update { current ->
                        current.copy(interfaces = interfaces, selectedInterface = selected, error = null)
                    }
                    apStore.saveScanInterface(interfaceName, selected)
                },
                onFailure = { error ->
                    if (sessionBus.currentRouterId() != interfaceName) return@fold
                    uiStateFlow.update {
                        // An ApiException only sets interfacesFailed and leaves error alone. Other
                        // failures set error to the exception message, or to the fallback string
                        // when the message is null.
                        if (error is ApiException) {
                            it.copy(interfacesFailed = true)
                        } else {
                            it.copy(error = error.message ?: appContext.getString(R.string.ap_discovery_interfaces_failed))
                        }
                    }
                },
            )
        }
    }

    suspend fun fetchInterfaceNames() {
        viewModel.run {
            runCatching {
                // The task runs on the IO dispatcher, and its result is destructured into identity
                // and version. A failure is caught by runCatching and leaves routerName and
                // routerVersion unchanged.
                withContext(Dispatchers.IO) { MikroTikTaskCoroutine(repo)() }
            }.onSuccess { (identity, version) ->
                if (sessionBus.currentRouterId() != interfaceName) return@onSuccess
                routerName.value = identity
                routerVersion.value = version
            }
        }
    }
}
