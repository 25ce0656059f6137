/*
 * Holds the dashboard's single DashboardUiState flow and every action that changes it, reading the
 * router through repository and api and the saved routers and shortcut slots through the stores.
 * The active-router flow drives everything: each new active router rewatches its shortcut slots,
 * resets the state when the router id changed, and starts a refresh. A refresh takes a new
 * generation from requestGeneration and cancels the previous jobs; load writes its results only
 * while its generation is still current, then starts the traffic and neighbor reads and, once a
 * serial is known, the remote access check. Smaller actions (traffic interface, hotspot clients,
 * storage, reboot, diagnostic, shortcuts, the VPN and remote access hub) each launch their own
 * coroutine and report through flags and error fields in the same state.
 */
package app.dashboard

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine2.RelayClient
import app.coroutine2.VpnApiClient
import app.mikrotik.api.NotConnectedException
import app.mikrotik.api.RouterOsApiSession
import app.network2.SyncWorker
import app.settings2.MapPreferencesWriter
import app.settings2.RouterStore
import app.settings2.CloudCredentialStore
import app.settings2.SavedRouter
import app.router2.RouterSessionScope
import app.session.SessionStore
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import com.galnemex.mikrotik.data.db.NotificationDao
import ui.accesspoints.RequestEpoch
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State and actions of the start route ("dashboard") and of the remote access hub, which reads the
 * same state: router status, live traffic, hotspot clients, alerts, the per-router shortcut slots,
 * the router health diagnostic and the remote access shortcut. The router is read through
 * [repository] over the shared API session; routers and their shortcut slots come from the stores.
 */
class DashboardViewModel(
    val repository: SyncWorker,
    val routerStore: RouterStore,
    val shortcutStore: MapPreferencesWriter,
    val api: RouterOsApiSession,
    val relayClient: RelayClient,
    val context: Context,
    /** Where the screens that read the open session (subscribers, cards…) find it. */
    val sessionStore: SessionStore? = null,
    /** The bell's unread count comes from here. */
    val notificationDao: NotificationDao? = null,
    /** The account server's VPN endpoints, for the hub's VPN card. */
    val vpnClient: VpnApiClient? = null,
    /** Where an installed VPN's phone side is kept. */
    val cloudCredentials: CloudCredentialStore? = null,
) : ViewModel() {

    /**
     * The one source of truth for both screens; every write goes through update or a full
     * replacement in resetState.
     */
    val uiState = MutableStateFlow(DashboardUiState())

    val resources: Resources get() = context.resources

    /** Each load takes the next generation; a load writes its results only while it is current. */
    @JvmField val requestGeneration = RequestEpoch()

    /** Generations of the loads now running. */
    @JvmField val requestTracker: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /** The running load; [pendingJob] the reads that follow it (traffic, neighbors). */
    @JvmField var activeJob: Job? = null
    @JvmField var pendingJob: Job? = null

    /** True while the current load runs. */
    @JvmField val busy = AtomicBoolean(false)

    /**
     * Kept so that watching another router's slots cancels the previous router's collection first.
     */
    private var shortcutsJob: Job? = null
    /**
     * Kept so resetState and dismissDiagnostic can stop a running diagnostic.
     */
    private var diagnosticJob: Job? = null

    init {
        // The unread count is followed only when a dao was supplied; without one it keeps its
        // default value.
        notificationDao?.let { dao ->
            viewModelScope.launch { dao.getUnreadCount().collectLatest { count -> uiState.update { it.copy(unreadNotificationCount = count) } } }
        }
        viewModelScope.launch {
            routerStore.routerList.collectLatest { routers -> uiState.update { it.copy(savedRouters = routers) } }
        }
        viewModelScope.launch {
            // distinctUntilChanged stops an equal router value from triggering another reset and
            // reload; collectLatest drops a pending handler when a newer router arrives.
            routerStore.activeRouter.distinctUntilChanged().collectLatest { router -> onActiveRouter(router) }
        }
    }

    /**
     * Null active router: the id is cleared and the refresh indicator stopped, but no load starts
     * and the old readings stay on screen.
     */
    private fun onActiveRouter(router: SavedRouter?) {
        val previous = uiState.value.currentRouterId
        if (router == null) {
            uiState.update { it.copy(currentRouterId = null, isRefreshing = false) }
            return
        }
        uiState.update { it.copy(currentRouterId = router.id, routerUsageType = router.usageType) }
        watchShortcuts(router.id)
        // A new router starts from a clean screen; the same router only refreshes.
        if (previous != null && previous != router.id) resetState()
        // The first router (previous null) only loads; switching from router A to router B resets
        // first and then loads, and the same router again only reloads.
        refresh()
    }

    /**
     * The stored slots are passed through ShortcutRegistry.slotsOrDefault before they reach the
     * state.
     */
    private fun watchShortcuts(routerId: String) {
        shortcutsJob?.cancel()
        shortcutsJob = viewModelScope.launch {
            shortcutStore.shortcutsFlow(routerId).collectLatest { stored ->
                uiState.update { it.copy(dashboardShortcuts = ShortcutRegistry.slotsOrDefault(stored)) }
            }
        }
    }

    // ---- Loading ----

    fun refresh() {
        // The new generation is taken before the old jobs are cancelled, so a load still finishing
        // already fails its isCurrent check and writes nothing.
        val generation = requestGeneration.next()
        activeJob?.cancel()
        pendingJob?.cancel()
        // The launched task is given this view model and the generation; activeJob keeps it so the
        // next refresh, beforeNavigate and disconnect can cancel it.
        activeJob = viewModelScope.launch(block = CoroutineTask(this, generation, {}, null))
    }

    fun loadDashboard() = refresh()

    fun retry() = refresh()

    fun refreshCurrentRouter() = refresh()

    fun setRefreshing(refreshing: Boolean) {
        uiState.update { it.copy(isRefreshing = refreshing) }
    }

    /** Reads the router for load [generation]; nothing is written once a newer load has started. */
    internal suspend fun load(generation: Long) {
        // Checked only after all reads and again in the error paths, so a superseded load can
        // still spend its time reading but never overwrites newer results.
        fun current() = requestGeneration.isCurrent(generation)
        val started = System.currentTimeMillis()
        uiState.update { it.copy(isRefreshing = true, error = null) }
        try {
            ensureSession()
            // System info, resource and the user manager check are not wrapped in runCatching: if
            // any of them fails the whole load goes to the catch blocks; clock, disk, temperature,
            // serial and hotspot count just become null.
            val info = repository.getSystemInfo()
            val resource = repository.getSystemResource()
            val clock = runCatching { repository.getClock() }.getOrNull()
            val disk = runCatching { repository.fetchDiskUsage() }.getOrNull()
            val temperature = runCatching { repository.getTemperature() }.getOrNull()
            val serial = runCatching { repository.getSerialNumber() }.getOrNull()
            val userManager = repository.isUserManagerEnabled()
            val hotspotCount = runCatching { repository.countHotspotActiveUsers() }.getOrNull()
            val state = uiState.value
            // Logs are read only when monitoring is on and has topics, at most 20 entries; a
            // failed read gives an empty list rather than an error.
            val alerts = if (state.monitoringEnabled && state.monitoringTopics.isNotEmpty()) {
                runCatching { repository.getLogs(state.monitoringTopics, 20) }.getOrDefault(emptyList())
            } else {
                emptyList()
            }
            val now = System.currentTimeMillis()
            if (!current()) return
            uiState.update {
                // Serial keeps its previous value when this read returned null; isSwitchingRouter
                // is cleared here, ending the switch that switchRouter started.
                it.copy(
                    routerIdentity = info.identityName,
                    routerModel = info.model,
                    routerVersion = info.version,
                    isUserManagerPackageInstalled = userManager,
                    routerDate = clock?.date,
                    routerTime = clock?.time,
                    routerTimeZone = clock?.timeZone,
                    cpuLoadPercent = resource.cpuLoadPercent,
                    uptime = resource.uptime,
                    voltage = resource.voltage,
                    temperature = temperature?.temperature,
                    diskTotalBytes = disk?.totalBytes,
                    diskUsedBytes = disk?.usedBytes,
                    diskFreeBytes = disk?.freeBytes,
                    diskUsedPercent = usedPercent(disk?.usedBytes, disk?.totalBytes),
                    hotspotActiveCount = hotspotCount,
                    systemAlerts = alerts,
                    currentRouterSerial = serial ?: it.currentRouterSerial,
                    isSwitchingRouter = false,
                    sessionExpired = false,
                    isRefreshing = false,
                    lastUpdatedMillis = now,
                    refreshDurationMs = now - started,
                )
            }
            // Runs after the main state is written, so traffic and the neighbor count fill in
            // later; the neighbor count is the number of result entries, or null when the command
            // fails.
            pendingJob = viewModelScope.launch {
                refreshTraffic()
                val neighbors = runCatching { api.runCommand("/ip/neighbor/print").size }.getOrNull()
                if (current()) uiState.update { it.copy(neighborsCount = neighbors) }
            }
            // Runs after the update above because checkRemoteAccess reads the serial back from the
            // state.
            if (serial != null) checkRemoteAccess()
        } catch (e: CancellationException) {
            throw e
        } catch (e: NotConnectedException) {
            if (!current()) return
            uiState.update { it.copy(isRefreshing = false, isSwitchingRouter = false, sessionExpired = true, error = e.message) }
        } catch (e: Exception) {
            if (!current()) return
            uiState.update {
                it.copy(
                    isRefreshing = false,
                    isSwitchingRouter = false,
                    error = e.message ?: context.getString(R.string.error_unknown),
                )
            }
        }
    }

    /** Opens the session with the active router's credentials when none is open yet. */
    private suspend fun ensureSession() {
        // A session counts as open whenever credentials are set; only then is the connect step
        // skipped.
        if (api.credentials != null) return
        // With no active router the call fails with NotConnectedException, which load reports as
        // an expired session.
        val router = routerStore.activeRouter.first() ?: throw NotConnectedException()
        api.connect(router.credentials)
        // The recorded scope gets a fresh random id and the router's label, or its host when the
        // label is blank.
        sessionStore?.update(RouterSessionScope(UUID.randomUUID().toString(), router.id, router.label.ifBlank { router.credentials.host }))
    }

    /** Re-reads the router's identity and serial, then the relay status that hangs on the serial. */
    fun refreshRouterIdentity() {
        // Any failure of either read leaves the state unchanged, and the remote access check still
        // runs with whatever serial the state already holds.
        viewModelScope.launch {
            runCatching {
                val info = repository.getSystemInfo()
                val serial = repository.getSerialNumber()
                uiState.update {
                    it.copy(
                        routerIdentity = info.identityName,
                        routerModel = info.model,
                        routerVersion = info.version,
                        currentRouterSerial = serial ?: it.currentRouterSerial,
                    )
                }
            }
            checkRemoteAccess()
        }
    }

    /** Re-reads the live cards only: load, hotspot clients and traffic. */
    fun refreshRouterCards() {
        // Skipped while busy is set; a failed resource or hotspot read leaves those values as they
        // were, and traffic is read either way.
        if (busy.get()) return
        viewModelScope.launch {
            runCatching {
                val resource = repository.getSystemResource()
                val hotspotCount = repository.countHotspotActiveUsers()
                uiState.update { it.copy(cpuLoadPercent = resource.cpuLoadPercent, uptime = resource.uptime, hotspotActiveCount = hotspotCount) }
            }
            refreshTraffic()
        }
    }

    // ---- Traffic ----

    private suspend fun refreshTraffic() {
        // With no interface chosen yet, the first interface whose disabled flag is not true (null
        // counts as enabled) is picked and stored; if none exists or the list cannot be read, no
        // sample is taken.
        val name = uiState.value.trafficInterfaceName.ifBlank {
            val first = runCatching { repository.getInterfaces() }.getOrDefault(emptyList())
                .firstOrNull { it.disabled != true }?.name ?: return
            uiState.update { it.copy(trafficInterfaceName = first) }
            first
        }
        // A failed rate read returns without touching the state, so the last shown rates stay.
        val traffic = runCatching { repository.getTrafficRate(name) }.getOrNull() ?: return
        // Missing rates become 0 in the chart sample, while the displayed values keep null so the
        // screen can tell unknown from zero.
        val point = TrafficPoint(System.currentTimeMillis(), traffic.rxBitsPerSecond ?: 0L, traffic.txBitsPerSecond ?: 0L)
        uiState.update {
            it.copy(
                rxBitsPerSecond = traffic.rxBitsPerSecond,
                txBitsPerSecond = traffic.txBitsPerSecond,
                trafficHistory = appendTrafficPoint(it.trafficHistory, point),
            )
        }
    }

    fun loadTrafficInterfaces() {
        viewModelScope.launch {
            uiState.update { it.copy(isTrafficInterfacesLoading = true, trafficInterfacesError = null) }
            try {
                // Only the names are kept, including disabled interfaces, unlike the automatic
                // pick in refreshTraffic.
                val names = repository.getInterfaces().map { it.name }
                uiState.update { it.copy(trafficInterfaces = names, isTrafficInterfacesLoading = false) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                uiState.update { it.copy(isTrafficInterfacesLoading = false, trafficInterfacesError = e.message) }
            }
        }
    }

    /** Monitors another interface; the chart starts over because the old samples are of the other one. */
    fun selectTrafficInterface(name: String) {
        // Rates are cleared too, so the traffic row shows no value until the first sample of the
        // new interface arrives.
        uiState.update { it.copy(trafficInterfaceName = name, trafficHistory = emptyList(), rxBitsPerSecond = null, txBitsPerSecond = null) }
        viewModelScope.launch { refreshTraffic() }
    }

    /** The screen reports each lifecycle change; coming back to the front reads the traffic again. */
    fun setScreenResumed(resumed: Boolean) {
        if (resumed) viewModelScope.launch { refreshTraffic() }
    }

    // ---- Hotspot clients ----

    fun loadHotspotClients() {
        viewModelScope.launch {
            uiState.update { it.copy(isHotspotClientsLoading = true, hotspotClientsError = null) }
            try {
                val clients = repository.getHotspotActiveUsers()
                // The count shown on the dashboard is replaced by the length of the list just
                // read, keeping the two in step.
                uiState.update { it.copy(hotspotActiveClients = clients, hotspotActiveCount = clients.size, isHotspotClientsLoading = false) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                uiState.update { it.copy(isHotspotClientsLoading = false, hotspotClientsError = e.message) }
            }
        }
    }

    /**
     * The list is reloaded only after a successful removal; on failure the error is shown and the
     * old list stays.
     */
    fun disconnectHotspotClient(id: String) {
        viewModelScope.launch {
            try {
                api.runCommand("/ip/hotspot/active/remove", mapOf(".id" to id))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                uiState.update { it.copy(hotspotClientsError = e.message) }
                return@launch
            }
            loadHotspotClients()
        }
    }

    // ---- Storage ----

    fun toggleStorageExpanded() {
        val expand = !uiState.value.storageExpanded
        uiState.update { it.copy(storageExpanded = expand) }
        // The breakdown is fetched only when expanding with none loaded; a failed read stores
        // null, so the next expand tries again.
        if (expand && uiState.value.storageBreakdown == null) {
            viewModelScope.launch {
                uiState.update { it.copy(isStorageBreakdownLoading = true) }
                val breakdown = runCatching { repository.getFileSummary() }.getOrNull()
                uiState.update { it.copy(storageBreakdown = breakdown, isStorageBreakdownLoading = false) }
            }
        }
    }

    // ---- Router ----

    fun rebootRouter() {
        viewModelScope.launch {
            uiState.update { it.copy(isRebooting = true, rebootError = null) }
            try {
                api.runCommand("/system/reboot")
                uiState.update { it.copy(isRebooting = false) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                uiState.update { it.copy(isRebooting = false, rebootError = e.message) }
            }
        }
    }

    /** Makes another saved router the active one; the active-router flow then reloads the screen. */
    fun switchRouter(routerId: String) {
        // Ignored for the router already active and while another switch is running.
        if (routerId == uiState.value.currentRouterId || uiState.value.isSwitchingRouter) return
        uiState.update { it.copy(isSwitchingRouter = true, switchError = null) }
        viewModelScope.launch {
            try {
                // The current session is closed before selecting, so the load that follows the new
                // active router opens its own session through ensureSession.
                api.forceClose()
                // On success isSwitchingRouter stays true; the load triggered by the active-router
                // flow clears it when it finishes or fails.
                if (!routerStore.selectRouter(routerId)) {
                    uiState.update { it.copy(isSwitchingRouter = false, switchError = context.getString(R.string.error_unknown)) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                uiState.update { it.copy(isSwitchingRouter = false, switchError = e.message) }
            }
        }
    }

    /** Called before leaving the dashboard for another route: running loads are not needed there. */
    fun beforeNavigate() {
        activeJob?.cancel()
        pendingJob?.cancel()
    }

    /** Clears everything that belongs to the previous router, keeping the router list and settings. */
    fun resetState() {
        // The diagnostic is cancelled first because its report would belong to the previous
        // router.
        diagnosticJob?.cancel()
        val old = uiState.value
        // Only the listed fields survive; readings, alerts, alertsDismissed, the serial, remote
        // access and diagnostic fields all return to their defaults.
        uiState.value = DashboardUiState(
            savedRouters = old.savedRouters,
            currentRouterId = old.currentRouterId,
            routerUsageType = old.routerUsageType,
            dashboardShortcuts = old.dashboardShortcuts,
            monitoringEnabled = old.monitoringEnabled,
            monitoringTopics = old.monitoringTopics,
            themeMode = old.themeMode,
            isSwitchingRouter = old.isSwitchingRouter,
            unreadNotificationCount = old.unreadNotificationCount,
        )
    }

    /**
     * Only the main load is cancelled here; pendingJob is left running.
     */
    fun disconnect() {
        activeJob?.cancel()
        api.forceClose()
    }

    // ---- Alerts ----

    fun dismissAlerts() {
        uiState.update { it.copy(alertsDismissed = true) }
    }

    fun dismissHealthAlert(untilMillis: Long) {
        uiState.update { it.copy(healthAlertDismissedUntil = untilMillis) }
    }

    // ---- Shortcuts ----

    fun openShortcutPicker(slotIndex: Int) {
        uiState.update { it.copy(showShortcutPicker = true, shortcutPickerSlotIndex = slotIndex) }
    }

    fun closeShortcutPicker() {
        uiState.update { it.copy(showShortcutPicker = false) }
    }

    /** Pins route into the slot the picker was opened for (null empties it) and stores the slots. */
    fun setShortcut(route: String?) {
        val state = uiState.value
        // The snapshot taken above supplies both the current slots and the slot index the picker
        // was opened for.
        val slots = ShortcutRegistry.assign(state.dashboardShortcuts, state.shortcutPickerSlotIndex, route)
        uiState.update { it.copy(dashboardShortcuts = slots, showShortcutPicker = false) }
        // The screen is updated first; the slots are stored only when an active router id is
        // known.
        val routerId = state.currentRouterId ?: return
        viewModelScope.launch { shortcutStore.updateEntries(routerId, slots) }
    }

    // ---- Diagnostic ----

    fun runDiagnostic() {
        // A second request while one is running is ignored.
        if (uiState.value.isDiagnosticRunning) return
        diagnosticJob = viewModelScope.launch {
            uiState.update { it.copy(isDiagnosticRunning = true, diagnosticProgressPercent = 0, diagnosticError = null) }
            try {
                // The progress callback writes each percent straight into the state, which the
                // card shows as a progress bar.
                val report = collectDiagnosticReport(api, repository) { percent ->
                    uiState.update { it.copy(diagnosticProgressPercent = percent) }
                }
                uiState.update { it.copy(isDiagnosticRunning = false, diagnosticProgressPercent = 100, diagnosticReport = report) }
            } catch (e: CancellationException) {
                // A cancelled run still clears the running flag before rethrowing, so the card
                // does not stay stuck in the progress state.
                uiState.update { it.copy(isDiagnosticRunning = false) }
                throw e
            } catch (e: Exception) {
                uiState.update { it.copy(isDiagnosticRunning = false, diagnosticError = e.message) }
            }
        }
    }

    /** Applies one fix offered by the report (see [applyDiagnosticFixOn]) and runs the diagnostic again. */
    fun applyDiagnosticFix(key: String) {
        if (uiState.value.isDiagnosticFixRunning) return
        viewModelScope.launch {
            uiState.update { it.copy(isDiagnosticFixRunning = true, diagnosticFixError = null) }
            try {
                // The fix is applied against the report currently in state, so it uses what the
                // last diagnostic found.
                applyDiagnosticFixOn(api, repository, key, uiState.value.diagnosticReport)
                uiState.update { it.copy(isDiagnosticFixRunning = false) }
                // The fix flag is cleared before the rerun; if a diagnostic is still running,
                // runDiagnostic ignores the request.
                runDiagnostic()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                uiState.update { it.copy(isDiagnosticFixRunning = false, diagnosticFixError = e.message) }
            }
        }
    }

    fun dismissDiagnostic() {
        diagnosticJob?.cancel()
        uiState.update { it.copy(diagnosticReport = null, diagnosticError = null, isDiagnosticRunning = false) }
    }

    // ---- Remote access shortcut ----

    /**
     * Reads the relay status of the router's serial and keeps a cloud shortcut for it in the router
     * list once the relay forwards its API port; then the router's VPN peer (checkVpnOn).
     */
    fun checkRemoteAccess() {
        // Nothing happens until a non-blank serial is known, since the relay status is looked up
        // by serial.
        val serial = uiState.value.currentRouterSerial?.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch {
            uiState.update { it.copy(isCheckingInstallStatus = true) }
            // The shortcut flag, relay status and error are destructured from the result; the VPN
            // check runs next, so the spinner covers both.
            val (shortcutSaved, status, error) = remoteAccessShortcutCoroutine(true, this@DashboardViewModel, serial)
            checkVpnOn(this@DashboardViewModel, serial)
            uiState.update {
                it.copy(
                    isCheckingInstallStatus = false,
                    remoteAccessInstalled = shortcutSaved || status?.registered == true,
                    remoteAccessRegistered = status?.registered,
                    remoteAccessOnline = status?.online,
                    remoteAccessPppConnected = status?.pppConnected,
                    remoteAccessDataPlaneReady = status?.dataPlaneReady,
                    remoteAccessApiPort = status?.relayPort,
                    remoteAccessWinboxPort = status?.winboxPort,
                    remoteAccessWebfigPort = status?.webfigPort,
                    remoteAccessStatusError = error,
                )
            }
        }
    }

    // ---- Remote access hub: install and remove (RemoteAccessJobs.kt) ----

    fun installRemoteAccess() {
        // Install and remove share one guard, so neither starts while either is running.
        if (uiState.value.isRemoteAccessInstalling || uiState.value.isRemoteAccessDeleting) return
        viewModelScope.launch { installRemoteAccessOn(this@DashboardViewModel) }
    }

    fun removeRemoteAccess() {
        if (uiState.value.isRemoteAccessInstalling || uiState.value.isRemoteAccessDeleting) return
        viewModelScope.launch { removeRemoteAccessOn(this@DashboardViewModel) }
    }

    fun dismissRemoteAccessDeleted() {
        uiState.update { it.copy(remoteAccessDeleteSuccess = false) }
    }

    fun installVpn() {
        if (vpnBusy()) return
        viewModelScope.launch { installVpnOn(this@DashboardViewModel, reinstall = false) }
    }

    fun reinstallVpn() {
        if (vpnBusy()) return
        viewModelScope.launch { installVpnOn(this@DashboardViewModel, reinstall = true) }
    }

    fun deleteVpn() {
        if (vpnBusy()) return
        viewModelScope.launch { deleteVpnOn(this@DashboardViewModel) }
    }

    fun dismissVpnReinstalled() {
        uiState.update { it.copy(vpnReinstallSuccess = false) }
    }

    fun dismissVpnDeleted() {
        uiState.update { it.copy(vpnDeleteSuccess = false) }
    }

    /** Asks the VPN server to check the installed peer's tunnel. */
    fun runVpnPeerAction() {
        if (uiState.value.isVpnPeerActionRunning) return
        viewModelScope.launch { vpnPeerActionOn(this@DashboardViewModel) }
    }

    fun dismissVpnPeerActionMessage() {
        uiState.update { it.copy(vpnPeerActionMessage = null) }
    }

    fun dismissVpnPeerActionError() {
        uiState.update { it.copy(vpnPeerActionError = null) }
    }

    /**
     * True while any of install, reinstall or delete runs; all three VPN actions check it before
     * launching.
     */
    private fun vpnBusy() = uiState.value.let { it.isVpnInstalling || it.isVpnReinstalling || it.isVpnDeleting }

    /** The active router's session, opened when none is; the router it belongs to. */
    internal suspend fun openRouter(): SavedRouter {
        // Opens the session if needed, then reads the active router again; no active router throws
        // NotConnectedException.
        ensureSession()
        return routerStore.activeRouter.first() ?: throw NotConnectedException()
    }

    companion object {
        /** Samples kept for the live traffic chart. */
        const val TRAFFIC_HISTORY_SIZE = 30

        /** Appends a sample and keeps the newest [TRAFFIC_HISTORY_SIZE]. */
        fun appendTrafficPoint(history: List<TrafficPoint>, point: TrafficPoint): List<TrafficPoint> =
            (history + point).takeLast(TRAFFIC_HISTORY_SIZE)

        /** Used share of the disk in whole percent, or null when either size is unknown or total is 0. */
        fun usedPercent(used: Long?, total: Long?): Int? {
            if (used == null || total == null || total <= 0L) return null
            // The used size is clamped to the total first: used 300 of 1000 gives 30, and used
            // 1500 of 1000 gives 100; integer division rounds down, so 999 of 1000 gives 99.
            return ((used.coerceIn(0L, total) * 100) / total).toInt()
        }
    }
}
