package ui.accesspoints

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.RouterOsApiSession
import app.network2.AccessPointDeviceLoader
import app.network2.IpAddressParser
import app.network2.MikrotikBindingService
import app.settings2.AccessPointStore
import app.settings2.ApScanStore
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.veltavo.RequestTask
import app.session.SessionStore
import app.settings2.PinnedRootsStore

/**
 * The access points view model, made once for the whole app (GalnemexApp) and shared by the
 * access_points and network_tree routes: it finds the devices behind the router (ARP table and
 * DHCP leases in the chosen range), keeps them per router in [dataStore], and holds the screen
 * state in [uiStateFlow].
 */
class ApDiscoveryViewModel(
    val context: Context,
    val dataStore: AccessPointStore,
    val apStore: ApScanStore,
    val routerDiscovery: RequestTask,
    val api: RouterOsApiSession,
    val sessionBus: SessionStore,
    val manualLinkStore: PinnedRootsStore,
) : ViewModel() {

    val appContext: Context get() = context

    val uiStateFlow = MutableStateFlow(
        UiState(
            interfaces = emptyList(), selectedInterface = "", addressRange = "", savedRanges = emptyList(),
            enabledMethods = setOf("ARP", "DHCP"), discoveryState = IdleScanState.IDLE,
            isScanning = false, isQueryingAps = false, currentMethodLabel = "", progressPercent = 0f,
            completedMethods = emptySet(), apQueryProgress = "", hierarchyScanReport = null,
            totalCount = 0, error = null, sessionExpired = false, sortOption = FilterCriteria.NAME_ASC,
            searchQuery = "", vendorFilter = "", availableVendors = emptyList(), statusFilter = StatusFilter.ALL,
            methodFilter = "", defaultUsername = "", defaultPassword = "", isProbing = false, probeResult = null,
            bindingInProgress = emptySet(), isVendorProbing = false, vendorProbeProgress = "", vendorProbeUpdated = 0,
            autoRefreshEnabled = false, autoRefreshScanning = false, autoRefreshStatus = "", autoRefreshCycleCount = 0,
            browserHttpAllowed = false, browserPreferredScheme = UrlScheme.HTTPS, ipScanDurationSeconds = 10,
            autoOpenReady = false, autoFollowSafeRepair = false, rangeBypassExpiryMinutes = 0,
            ipBypassExpiryMinutes = 0, macBypassExpiryMinutes = 0,
        )
    )

    /** The devices found for the current router, by [AccessPointDevice.mergeKey]. */
    val deviceMap = LinkedHashMap<String, AccessPointDevice>()
    val devicesFlow = MutableStateFlow<List<AccessPointDevice>>(emptyList())

    /** The bypass bindings per device merge key, as last read from the router. */
    val bypassStates = MutableStateFlow<Map<String, BypassState>>(emptyMap())

    /** The router's hotspot IP bindings. */
    val ipBindingsRepo = MikrotikBindingService(api)

    val sessionEpoch = RequestEpoch()
    val discoveryEpoch = RequestEpoch()
    val refreshEpoch = RequestEpoch()
    val probeEpoch = RequestEpoch()
    val rangeEpoch = RequestEpoch()
    val queryCounter = AtomicLong()

    var scanJob: Job? = null
    var refreshJob: Job? = null
    /** The running link probe, if any; a new probe cancels the one before. */
    var probeJob: Job? = null

    /** Whether the range bypass of the current router is on, and whether a toggle of it is running. */
    val rangeBypassEnabled = MutableStateFlow(false)
    val rangeBypassBusy = MutableStateFlow(false)

    private val parser = IpAddressParser(api, Dispatchers.IO, 0)

    /** The router the current data belongs to (its host), or "" before a login. */
    fun currentRouterKey(): String = api.credentials?.host.orEmpty()

    /** Whether a job started for [routerKey] in session [generation] may still write its result. */
    fun isQueryAllowed(routerKey: String, generation: Long): Boolean =
        currentRouterKey() == routerKey && sessionEpoch.isCurrent(generation)

    /** Whether a range bypass job started for [routerKey] as request [epoch] is still the latest one. */
    fun isCurrent(routerKey: String, epoch: Long): Boolean =
        currentRouterKey() == routerKey && rangeEpoch.isCurrent(epoch)

    /** A new range bypass was added for [address]: marks it on and keeps the range for this router. */
    fun onRangeBypassAdded(epoch: Long, address: String, routerKey: String) {
        if (!isCurrent(routerKey, epoch)) return
        rangeBypassEnabled.value = true
        viewModelScope.launch { runCatching { apStore.saveScanSettings(routerKey, address) } }
    }

    private var loadedRouterKey: String? = null

    /** Loads the current router's data unless it is the one already loaded. */
    fun ensureRouterLoaded() {
        if (loadedRouterKey != currentRouterKey()) loadRouter()
    }

    /** Clears everything of the previous router and loads the saved devices, scan settings and interfaces of the current one. */
    fun loadRouter() {
        scanJob?.cancel()
        scanJob = null
        refreshJob?.cancel()
        refreshJob = null
        sessionEpoch.reset()
        discoveryEpoch.reset()
        refreshEpoch.reset()
        probeEpoch.reset()
        rangeEpoch.reset()
        deviceMap.clear()
        devicesFlow.value = emptyList()
        rangeBypassEnabled.value = false
        rangeBypassBusy.value = false
        val routerKey = currentRouterKey()
        loadedRouterKey = routerKey
        val epoch = sessionEpoch.counter.get()
        uiStateFlow.update { it.copy(interfaces = emptyList(), selectedInterface = "", addressRange = "", isScanning = false, error = null, totalCount = 0) }
        if (routerKey.isBlank()) return
        viewModelScope.launch {
            val saved = runCatching { dataStore.loadDevices(routerKey) }.getOrDefault(emptyList())
            val settings = runCatching { apStore.loadScanSettings(routerKey) }.getOrNull()
            if (!isQueryAllowed(routerKey, epoch)) return@launch
            saved.forEach { deviceMap[it.mergeKey] = it }
            publishDevices()
            if (settings != null) {
                uiStateFlow.update { it.copy(selectedInterface = settings.interfaceName, addressRange = settings.addressRange) }
            }
            refreshInterfaces()
        }
    }

    /** Reads the router's interface names; the saved interface stays selected when the router still has it. */
    fun refreshInterfaces() {
        val routerKey = currentRouterKey()
        val epoch = sessionEpoch.counter.get()
        viewModelScope.launch {
            try {
                val interfaces = withContext(Dispatchers.IO) { parser.fetchInterfaceNames() }
                if (!isQueryAllowed(routerKey, epoch)) return@launch
                uiStateFlow.update { current ->
                    val selected = current.selectedInterface.takeIf { it in interfaces } ?: interfaces.firstOrNull().orEmpty()
                    current.copy(interfaces = interfaces, selectedInterface = selected, error = null)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (!isQueryAllowed(routerKey, epoch)) return@launch
                uiStateFlow.update {
                    if (e is ApiException) it.copy(sessionExpired = true)
                    else it.copy(error = e.message ?: context.getString(R.string.ap_discovery_interfaces_failed))
                }
            }
        }
    }

    fun updateInterface(name: String) {
        uiStateFlow.update { it.copy(selectedInterface = name) }
        viewModelScope.launch { runCatching { apStore.saveScanInterface(name) } }
    }

    fun updateAddressRange(range: String) { uiStateFlow.update { it.copy(addressRange = range) } }

    fun toggleMethod(method: String) {
        uiStateFlow.update {
            it.copy(enabledMethods = if (method in it.enabledMethods) it.enabledMethods - method else it.enabledMethods + method)
        }
    }

    fun updateSearchQuery(query: String) { uiStateFlow.update { it.copy(searchQuery = query) } }
    fun updateStatusFilter(filter: StatusFilter) { uiStateFlow.update { it.copy(statusFilter = filter) } }
    fun updateVendorFilter(vendor: String) { uiStateFlow.update { it.copy(vendorFilter = vendor) } }
    fun updateMethodFilter(method: String) { uiStateFlow.update { it.copy(methodFilter = method) } }
    fun setSortOption(option: FilterCriteria) { uiStateFlow.update { it.copy(sortOption = option) } }
    fun clearAllFilters() { uiStateFlow.update { it.copy(searchQuery = "", vendorFilter = "", methodFilter = "", statusFilter = StatusFilter.ALL) } }
    fun clearError() { uiStateFlow.update { it.copy(error = null) } }

    /**
     * Finds the devices in the address range (all when blank) through the enabled methods, merges
     * them into [deviceMap] by merge key and saves the list for this router.
     */
    fun startDiscovery() {
        val state = uiStateFlow.value
        val range = state.addressRange.trim()
        if (range.isNotEmpty() && !CoroutineUtils.isValidIpRange(range)) {
            uiStateFlow.update { it.copy(error = context.getString(R.string.ap_discovery_unknown_error)) }
            return
        }
        // A load still pending for this router would reset the epochs and cancel the scan.
        ensureRouterLoaded()
        val routerKey = currentRouterKey()
        val epoch = sessionEpoch.counter.get()
        val run = discoveryEpoch.next()
        scanJob?.cancel()
        uiStateFlow.update { it.copy(isScanning = true, progressPercent = 0f, completedMethods = emptySet(), error = null) }
        scanJob = viewModelScope.launch {
            try {
                if (range.isNotEmpty()) runCatching { apStore.saveScanSettings(routerKey, range) }
                val loader = AccessPointDeviceLoader(parser, range.ifEmpty { null })
                val methods = state.enabledMethods.filter { it == "ARP" || it == "DHCP" }
                methods.forEachIndexed { index, method ->
                    val found = withContext(Dispatchers.IO) { if (method == "ARP") loader.loadArp() else loader.loadDhcp() }
                    if (!isQueryAllowed(routerKey, epoch) || !discoveryEpoch.isCurrent(run)) return@launch
                    found.forEach { device -> merge(device) }
                    publishDevices()
                    uiStateFlow.update {
                        it.copy(
                            completedMethods = it.completedMethods + method,
                            progressPercent = (index + 1).toFloat() / methods.size,
                            currentMethodLabel = method,
                        )
                    }
                }
                runCatching { dataStore.saveDevices(routerKey, deviceMap.values.toList()) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (isQueryAllowed(routerKey, epoch)) {
                    uiStateFlow.update {
                        if (e is ApiException) it.copy(sessionExpired = true)
                        else it.copy(error = e.message ?: context.getString(R.string.ap_discovery_unknown_error))
                    }
                }
            } finally {
                if (discoveryEpoch.isCurrent(run)) {
                    uiStateFlow.update { it.copy(isScanning = false, currentMethodLabel = "") }
                }
            }
        }
    }

    fun stopDiscovery() {
        discoveryEpoch.reset()
        scanJob?.cancel()
        scanJob = null
        uiStateFlow.update { it.copy(isScanning = false, currentMethodLabel = "") }
    }

    /** Adds a found device, or merges what it adds to the one already known under its merge key. */
    private fun merge(device: AccessPointDevice) {
        val known = deviceMap[device.mergeKey]
        deviceMap[device.mergeKey] = if (known == null) {
            device
        } else {
            known.copy(
                macAddress = known.macAddress.ifBlank { device.macAddress },
                hostname = known.hostname.ifBlank { device.hostname },
                vendor = known.vendor.ifBlank { device.vendor },
                interfaceName = known.interfaceName.ifBlank { device.interfaceName },
                discoveryMethods = known.discoveryMethods + device.discoveryMethods,
                isOnline = true,
                reachabilityStatus = DeviceReachabilityStatus.ONLINE,
                lastSeen = device.lastSeen,
                dhcpStatus = device.dhcpStatus.ifBlank { known.dhcpStatus },
                comment = device.comment.ifBlank { known.comment },
            )
        }
    }

    private fun publishDevices() {
        val devices = deviceMap.values.toList()
        devicesFlow.value = devices
        uiStateFlow.update { state ->
            state.copy(
                totalCount = devices.size,
                availableVendors = devices.map { it.vendor }.filter { it.isNotBlank() }.distinct().sorted(),
            )
        }
    }

    /** Forgets one device of this router. */
    fun removeDevice(device: AccessPointDevice) {
        deviceMap.remove(device.mergeKey)
        publishDevices()
        val routerKey = currentRouterKey()
        viewModelScope.launch { runCatching { dataStore.saveDevices(routerKey, deviceMap.values.toList()) } }
    }

    override fun onCleared() {
        scanJob?.cancel()
        refreshJob?.cancel()
    }

    companion object {
        /**
         * Whether a binding comment marks a binding this app made (timed bypass, range bypass,
         * temporary probe or hierarchy bypass); only those may the app change or remove.
         */
        @JvmStatic
        fun isCommentOwnedByApp(comment: String?, viewModel: ApDiscoveryViewModel): Boolean {
            val text = comment?.trim().orEmpty()
            if (text.isEmpty()) return false
            val ctx = viewModel.context
            val tempPrefix = ctx.getString(R.string.ap_comment_temp_bypass_probe, "").trim()
            return text.startsWith("Galnemex-AP-TTL-v1:") ||
                text.startsWith("galnemex-hierarchy-") ||
                text.contains(ctx.getString(R.string.ap_comment_range_bypass)) ||
                (tempPrefix.isNotEmpty() && text.startsWith(tempPrefix))
        }

        /** A MAC as upper-case hex pairs joined by ':', or "" when it is not a MAC. */
        @JvmStatic
        fun normalizeMac(mac: String?): String {
            val hex = mac.orEmpty().filter { it.isLetterOrDigit() }.uppercase()
            if (hex.length != 12 || hex.any { it !in '0'..'9' && it !in 'A'..'F' }) return ""
            return hex.chunked(2).joinToString(":")
        }
    }
}
