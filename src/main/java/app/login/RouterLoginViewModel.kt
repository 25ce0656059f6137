/*
 * Drives the router login screen: one MutableStateFlow of UiState is fed by flows from the router
 * store, the cloud credential store, the preferences and the tunnel manager, and is changed by the
 * form actions. A login runs as one connectJob. It checks the plan gate, then shows a five-step
 * progress panel that statusJob ticks each second, then resolves a relay endpoint for
 * cloud-enabled routers, then calls the repository's login and turns a failure into a localized
 * message, a hint and relay diagnostics. attemptCounter tags each attempt, so results from a
 * cancelled or superseded attempt are dropped. Text comes from the Context when there is one, and
 * from the inline fallbacks otherwise.
 */
package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthApiClient2
import app.coroutine2.RelayClient
import app.coroutine2.VpnApiClient
import net.veltavo.RequestTask
import app.vpn.ConnectedState
import kotlinx.coroutines.flow.map
import app.network2.CloudRelayManager
import app.network2.Failure
import app.network2.LoginSuccess
import app.settings2.AppPreferences
import app.settings2.CloudCredentialStore
import app.settings2.RouterStore
import app.settings2.SavedRouter
import app.settings2.VpnEntry
import app.subscription.PlanTypes
import app.vpn.TunnelManager
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterUsageType
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.Locale

/**
 * Several dependencies are nullable, and each use checks for null. Without a Context, getString
 * returns its fallback and getFormattedString joins its arguments.
 */
class RouterLoginViewModel(
    internal val authRepository: RouterConnectionRepository,
    private val apiRepository: AuthApiClient2?,
    internal val credentialStore: RouterStore,
    internal val discoveryRepository: RequestTask,
    internal val cloudCredentialStore: CloudCredentialStore,
    internal val cloudRepository: CloudRelayManager,
    private val relayClient: RelayClient?,
    private val l2tpClient: VpnApiClient?,
    internal val wireGuardManager: TunnelManager,
    private val vpnConfigStore: AppPreferences? = null,
    internal val context: Context?,
) : ViewModel() {

    /**
     * This is the single state holder. Every change goes through update, so the init collectors,
     * the login job and the ticker each apply an atomic copy of the latest state.
     */
    internal val _uiState = MutableStateFlow(UiState(savedRouters = emptyList(), vpnEntries = emptyList()))
    /**
     * This is the same MutableStateFlow object as _uiState, typed as mutable, not a read-only
     * view.
     */
    val uiState: MutableStateFlow<UiState> = _uiState

    private val mutex = Mutex()

    private var fetchJob: Job? = null
    /**
     * This is the running login. login starts a new one only when this is null or inactive, and
     * cancelLogin cancels it.
     */
    private var connectJob: Job? = null
    /**
     * This is the one-second ticker of the progress panel. startLoginProgress cancels any previous
     * ticker before launching a new one. The finish, fail and cancel paths stop it, which freezes
     * elapsedMs.
     */
    internal var statusJob: Job? = null
    /**
     * This is raised for each new login attempt and for each cancel. An attempt writes its result
     * only while its own number still equals this counter. Example: attempt 3 is running and
     * cancelLogin raises the counter to 4, so attempt 3's late Failure is ignored.
     */
    private var attemptCounter = 0L

    @Volatile
    var active = false

    /**
     * Every collector runs in viewModelScope, so all of them stop when the view model is cleared.
     */
    init {
        // distinctUntilChanged keeps equal re-emitted lists from rewriting the state.
        val routersFlow = credentialStore.routerList.distinctUntilChanged()
        val vpnEntriesFlow = cloudCredentialStore.snapshot.map { it.entries }.distinctUntilChanged()
        viewModelScope.launch {
            // combine emits only after both flows have emitted once, then again on a change of
            // either. Routers and entries are written together in one update.
            combine(
                routersFlow,
                vpnEntriesFlow,
            ) { routers, vpnEntries -> routers to vpnEntries }.collect { (routers, vpnEntries) ->
                _uiState.update {
                    // If the selected router is no longer in the list (for example it was
                    // deleted), the selection becomes null, so no stale id stays selected.
                    it.copy(
                        savedRouters = routers,
                        vpnEntries = vpnEntries,
                        selectedRouterId = it.selectedRouterId?.takeIf { id -> routers.any { r -> r.id == id } },
                    )
                }
            }
        }
        // These two preference collectors exist only when vpnConfigStore is given. Each emitted
        // value is cast to Boolean before it is stored.
        if (vpnConfigStore != null) {
            viewModelScope.launch {
                vpnConfigStore.vpnAutoReconnect.collect { enabled ->
                    _uiState.update { it.copy(vpnAutoReconnect = enabled as Boolean) }
                }
            }
            viewModelScope.launch {
                vpnConfigStore.autoConnect.collect { enabled ->
                    _uiState.update { it.copy(autoConnect = enabled as Boolean) }
                }
            }
        }
        viewModelScope.launch {
            // Both tokens are mirrored into the state on every emission of the store.
            credentialStore.accessToken.collect { token ->
                _uiState.update { it.copy(accessToken = token) }
            }
        }
        viewModelScope.launch {
            credentialStore.refreshToken.collect { token ->
                _uiState.update { it.copy(refreshToken = token) }
            }
        }
        viewModelScope.launch {
            // activeVpnSession is the session carried by a ConnectedState and null for any other
            // state. vpnConnected follows the same test.
            wireGuardManager.state.collect { event ->
                _uiState.update { it.copy(activeVpnSession = (event as? ConnectedState)?.session, vpnConnected = event is ConnectedState) }
            }
        }
        if (vpnConfigStore != null) {
            // Seed the last used router into the login form once.
            viewModelScope.launch {
                // firstOrNull reads only the first emission, so the seed uses the active router at
                // startup and ignores later changes of it.
                val vpn = credentialStore.activeRouter.firstOrNull()?.credentials
                if (vpn != null) {
                    _uiState.update {
                        // The seed applies only to an untouched form: blank host, username and
                        // password and no selected router. Any input already present is kept.
                        if (
                            it.host.isBlank() &&
                            it.username.isBlank() &&
                            it.password.isBlank() &&
                            it.selectedRouterId.isNullOrBlank()
                        ) {
                            it.copy(
                                host = vpn.host,
                                port = vpn.port.toString(),
                                username = vpn.username,
                                password = vpn.password,
                            )
                        } else {
                            // The form already has input, so the state is returned unchanged.
                            it
                        }
                    }
                }
            }
        }
    }

    /**
     * Port comes before host in the parameters. The output is "host:port", for example
     * formatEndpoint(8728, "gw") gives "gw:8728".
     */
    private fun formatEndpoint(port: Int, host: String): String = "$host:$port"

    /**
     * Marks every step Completed, records the final elapsed time, clears errorDetails and sets
     * completed. Cancelling statusJob first keeps a later tick from changing elapsedMs.
     */
    private fun finishLoginProgress(message: String) {
        statusJob?.cancel()
        _uiState.update { state ->
            val feedback = state.loginFeedback
            val updated = if (feedback != null) {
                val elapsed = System.currentTimeMillis() - feedback.startedAt
                feedback.copy(
                    currentMessage = message,
                    elapsedMs = elapsed,
                    steps = feedback.steps.map { step -> step.copy(state = LoginStepState.Completed) },
                    errorDetails = null,
                    completed = true,
                )
            } else {
                // A silent login has no panel, so loginFeedback stays null.
                null
            }
            state.copy(loginFeedback = updated)
        }
    }

    private suspend fun deleteSavedVpn(id: String) {
        if (_uiState.value.selectedVpnId == id || _uiState.value.activeVpn?.id == id) {
            wireGuardManager.stop()
            _uiState.update {
                it.copy(
                    selectedVpnId = null,
                    activeVpn = null,
                    vpnDeleting = false,
                    vpnConnecting = false,
                    vpnError = null,
                    vpnConnected = false,
                )
            }
        }
        cloudCredentialStore.removeEntry(id)
        _uiState.update {
            it.copy(errorMessage = context?.getString(R.string.toast_deleted) ?: "\u062a\u0645 \u0627\u0644\u062d\u0630\u0641")
        }
    }

    /** Removes the entry and the vpnmgr: entries of its router, logging out afterwards once logged in. */
    private suspend fun removeVpnEntry(entry: VpnEntry) {
        // This is set once the router is found and before connectToRouter runs. So the finally
        // block logs out even when that login attempt itself fails.
        var loggedIn = false
        try {
            // The router is read from the store's current list, not from the UI state. If it is
            // missing, the throw lands in the catch with loggedIn still false, so no logout is
            // attempted.
            val router = credentialStore.routerList.first().firstOrNull { it.id == entry.routerId }
                ?: throw Exception("\u062a\u0639\u0630\u0631 \u062a\u062d\u062f\u064a\u062f \u0627\u0644\u0631\u0627\u0648\u062a\u0631 \u0627\u0644\u0645\u062d\u0644\u064a \u0627\u0644\u0645\u0631\u062a\u0628\u0637 \u0628\u0647\u0630\u0647 \u0627\u0644\u062e\u062f\u0645\u0629 \u0628\u0623\u0645\u0627\u0646. \u0623\u0639\u062f \u0625\u0636\u0627\u0641\u0629 \u0623\u0648 \u0627\u062e\u062a\u0631 \u0627\u0644\u0631\u0627\u0648\u062a\u0631 \u0627\u0644\u0635\u062d\u064a\u062d \u062b\u0645 \u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649.")
            loggedIn = true
            // The tunnel is stopped before logging in to the router, but only when the entry being
            // removed is the selected or the active one.
            if (_uiState.value.selectedVpnId == entry.id || _uiState.value.activeVpn?.id == entry.id) {
                wireGuardManager.stop()
            }
            // A Failure is rethrown here with the translated message. It reaches the catch and
            // becomes vpnError.
            connectToRouter(router)
            val profileName = entry.mikrotikIfaceName?.takeUnless { it.isBlank() }
            // The relay client and its firewall rules are removed best effort for an L2TP entry.
            // A failure here does not stop the rest of the cleanup.
            if (profileName == "l2tp-vpn" || entry.l2tpServer != null) {
                runCatching { cloudRepository.removeRelay() }
                runCatching { cloudRepository.removeFirewallRules() }
            }
            // The peer user name is the id without the "vpnmgr:" prefix, for example "vpnmgr:u1"
            // gives "u1". An id without the prefix stays whole.
            val userName = entry.id.removePrefix("vpnmgr:")
            if (!userName.isBlank()) {
                // Peer deletion is best effort and uses the router's stored password. A null
                // l2tpClient skips it.
                runCatching { l2tpClient?.deletePeer(userName, router.credentials.password) }
            }
            // This removes the entry itself and every other "vpnmgr:" entry of the same router,
            // taken from the store's first snapshot.
            cloudCredentialStore.snapshot.first().entries
                .filter { it.id == entry.id || (it.id.startsWith("vpnmgr:") && it.routerId == router.id) }
                .forEach { cloudCredentialStore.removeEntry(it.id) }
            // On success the selection and the VPN flags are cleared. activeVpn is not changed
            // here.
            _uiState.update {
                it.copy(
                    errorMessage = context?.getString(R.string.toast_deleted) ?: "\u062a\u0645 \u0627\u0644\u062d\u0630\u0641",
                    selectedVpnId = null,
                    vpnDeleting = false,
                    vpnConnecting = false,
                    vpnError = null,
                    vpnConnected = false,
                )
            }
        } catch (e: Exception) {
            // Any exception puts its message, or the localized install-failed text, or the
            // fallback, into both vpnError and errorMessage. The selection is kept.
            _uiState.update {
                it.copy(
                    vpnError = e.message
                        ?: context?.getString(R.string.dashboard_vm_vpn_install_failed)
                        ?: "\u0641\u0634\u0644 \u062d\u0630\u0641 VPN",
                    errorMessage = e.message
                        ?: context?.getString(R.string.dashboard_vm_vpn_install_failed)
                        ?: "\u0641\u0634\u0644 \u062d\u0630\u0641 VPN",
                    vpnDeleting = false,
                )
            }
        } finally {
            if (loggedIn) {
                // A logout error is swallowed, so it cannot replace the outcome already written
                // above.
                runCatching { authRepository.logout() }
            }
        }
    }

    /**
     * Marks the steps before the failing one Completed, the failing step Failed and the rest
     * Pending. It stores the diagnostic details and leaves completed false.
     */
    private fun failLoginProgress(error: String, details: String?) {
        statusJob?.cancel()
        _uiState.update { state ->
            val feedback = state.loginFeedback
            val updated = if (feedback != null) {
                // Lowercasing with Locale.ROOT makes the keyword match independent of the device
                // language.
                val lower = error.lowercase(Locale.ROOT)
                // Index of the step that failed: channel, credentials, or response.
                val failedStep = when {
                    "invalid user name or password" in lower ||
                        "invalid username" in lower ||
                        "invalid password" in lower -> 2
                    "timed out" in lower ||
                        "timeout" in lower ||
                        "connection refused" in lower ||
                        "socket is closed" in lower ||
                        "handshake_failure" in lower ||
                        "ssl handshake" in lower ||
                        "unable to parse tls packet header" in lower -> 1
                    else -> 3
                }
                // The status line is a fixed failure text. The translated error itself goes to
                // errorMessage in login.
                val status = getString(
                    R.string.login_progress_status_failed,
                    "\u062a\u0639\u0630\u0631 \u0625\u0643\u0645\u0627\u0644 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644",
                )
                // Elapsed time is frozen at the moment of failure because the ticker was cancelled
                // above.
                val elapsed = System.currentTimeMillis() - feedback.startedAt
                feedback.copy(
                    currentMessage = status,
                    elapsedMs = elapsed,
                    steps = feedback.steps.mapIndexed { index, step ->
                        when {
                            // Example: "Connection refused" gives failedStep 1. Step 0 becomes
                            // Completed, step 1 Failed, and steps 2 to 4 Pending.
                            index < failedStep -> step.copy(state = LoginStepState.Completed)
                            index == failedStep -> step.copy(state = LoginStepState.Failed)
                            else -> step.copy(state = LoginStepState.Pending)
                        }
                    },
                    errorDetails = details,
                    completed = false,
                )
            } else {
                // With no panel (a silent or cancelled login), loginFeedback stays null.
                null
            }
            state.copy(loginFeedback = updated)
        }
    }

    /**
     * Reads only the first plan value. login uses it for the remote gate and for UiState.planType.
     */
    private suspend fun loadPlanType() = credentialStore.planFlow.first()

    /**
     * Unlike finish and fail, this keeps the ticker running and leaves errorDetails and completed
     * untouched.
     */
    private fun advanceLoginProgress(step: Int, message: String) {
        _uiState.update { state ->
            val feedback = state.loginFeedback
            val updated = if (feedback != null) {
                val elapsed = System.currentTimeMillis() - feedback.startedAt
                feedback.copy(
                    currentMessage = message,
                    elapsedMs = elapsed,
                    steps = feedback.steps.mapIndexed { index, item ->
                        when {
                            // Example: with step 2, prepare and channel become Completed,
                            // credentials becomes Active, and response and finalize become
                            // Pending.
                            index < step -> item.copy(state = LoginStepState.Completed)
                            index == step -> item.copy(state = LoginStepState.Active)
                            else -> item.copy(state = LoginStepState.Pending)
                        }
                    },
                )
            } else {
                null
            }
            state.copy(loginFeedback = updated)
        }
    }

    /** Looks up the relay endpoint of a router with remote access and stores it when it moved. */
    private suspend fun resolveRemoteEndpoint(router: SavedRouter?, host: String, port: Int): RemoteEndpoint {
        // This local copy lets the null check below smart-cast the client.
        val client = relayClient
        // For a local router, or when there is no relay client, the typed endpoint is used
        // unchanged and no error is returned.
        if (router == null || router.cloudEnabled != true || client == null) {
            return RemoteEndpoint(host, port, null)
        }
        // The serial number serves as the relay code. A missing or blank code returns the
        // not-registered error along with the typed endpoint.
        val relayCode = router.serialNumber
        if (relayCode == null || relayCode.isBlank()) {
            return RemoteEndpoint(
                host,
                port,
                getString(
                    R.string.login_error_remote_access_not_registered,
                    "\u0647\u0630\u0627 \u0627\u0644\u0627\u062e\u062a\u0635\u0627\u0631 \u063a\u064a\u0631 \u0645\u0633\u062c\u0644 \u062d\u0627\u0644\u064a\u0627\u064b \u0639\u0644\u0649 \u062e\u0627\u062f\u0645 \u0627\u0644\u0648\u0635\u0648\u0644 \u0639\u0646 \u0628\u0639\u062f \u2014 \u0623\u0639\u062f \u062a\u062b\u0628\u064a\u062a Remote Access.",
                ),
            )
        }
        // The cached status comes from the UI state. A failed fetch becomes null, so the cached
        // values then decide the result.
        val cached = _uiState.value.remoteRelayStatusByRouterId[router.id]
        val status = runCatching { client.fetchRelayStatus(relayCode) }.getOrNull()
        // substringBefore with an empty default gives "" when the address has no colon, and a
        // blank host is then skipped. Example: "relay:22005" gives the host "relay" and the port
        // 22005.
        val cachedHost = cached?.address?.substringBefore(':', "")?.takeUnless { it.isBlank() }
        // Host precedence is relayHost, then the host part of the cached "host:port" address,
        // then the typed host. Blank values are skipped at every level.
        val resolvedHost = status?.relayHost?.takeUnless { it.isBlank() }
            ?: cachedHost
            ?: host
        // Port precedence is relayPort, then the cached port, then the typed port. A cached port
        // that is not numeric counts as missing.
        val resolvedPort = status?.relayPort
            ?: cached?.address?.substringAfter(':', "")?.toIntOrNull()
            ?: port
        // A fresh status that says "not registered" fails the login. It returns the typed host
        // with the resolved port.
        if (status != null && !status.registered) {
            return RemoteEndpoint(
                host,
                resolvedPort,
                getString(
                    R.string.login_error_remote_access_not_registered,
                    "\u0647\u0630\u0627 \u0627\u0644\u0627\u062e\u062a\u0635\u0627\u0631 \u063a\u064a\u0631 \u0645\u0633\u062c\u0644 \u062d\u0627\u0644\u064a\u0627\u064b \u0639\u0644\u0649 \u062e\u0627\u062f\u0645 \u0627\u0644\u0648\u0635\u0648\u0644 \u0639\u0646 \u0628\u0639\u062f \u2014 \u0623\u0639\u062f \u062a\u062b\u0628\u064a\u062a Remote Access.",
                ),
            )
        }
        // Online comes from the fresh status when there is one, else from the cache. Only an
        // explicit false fails; an unknown state goes on.
        if ((if (status != null) status.online else cached?.online) == false) {
            return RemoteEndpoint(
                host,
                resolvedPort,
                getString(
                    R.string.login_error_remote_access_offline,
                    "\u0627\u0644\u0631\u064a\u0644\u0627\u064a \u063a\u064a\u0631 \u0645\u062a\u0635\u0644 \u0628\u0627\u0644\u0631\u0627\u0648\u062a\u0631 \u062d\u0627\u0644\u064a\u0627\u064b \u2014 \u062a\u0623\u0643\u062f \u0623\u0646 cloud-relay \u0645\u062a\u0635\u0644 \u0639\u0644\u0649 \u0627\u0644\u0645\u064a\u0643\u0631\u0648\u062a\u0643 \u062b\u0645 \u0623\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629.",
                ),
            )
        }
        // Without a fresh registered status, or when the endpoint did not change, the resolved
        // endpoint is returned without saving anything.
        if (status == null || !status.registered || (resolvedHost == host && resolvedPort == port)) {
            return RemoteEndpoint(resolvedHost, resolvedPort, null)
        }
        // The moved endpoint is saved with the router's stored credentials, using version "7" when
        // none is set. A failed save is ignored and the login still uses the new endpoint.
        runCatching {
            val credentials = router.credentials
            credentialStore.saveRouterDetails(
                resolvedHost,
                resolvedPort,
                credentials.useTls,
                credentials.username,
                credentials.password,
                router.label,
                relayCode,
                router.cloudRouterVersion ?: "7",
                router.cloudRouterIdentity,
                router.cloudRouterModel,
            )
        }
        // Example: typed gw:8728 with a fresh online status of relay and 22005 gives relay:22005.
        // connectionHint later treats 22005 as a relay port.
        return RemoteEndpoint(resolvedHost, resolvedPort, null)
    }

    /**
     * Builds the lines of errorDetails: first the endpoint and the original error, then what a
     * fresh relay status query reports.
     */
    private suspend fun buildRelayDiagnostics(relayCode: String, endpoint: String, error: String): List<String> {
        val lines = ArrayList<String>()
        lines.add(getFormattedString(R.string.login_diag_endpoint, endpoint))
        lines.add(getFormattedString(R.string.login_diag_original_error, error))
        val client = relayClient
        // Without a relay client, the list ends with a single note after the two opening lines.
        if (client == null) {
            lines.add(getString(R.string.login_diag_relay_not_configured, "Relay server is not configured"))
            return lines
        }
        // The status is fetched again here, independent of the fetch in resolveRemoteEndpoint. A
        // thrown error becomes the exception line at the end.
        val result = runCatching { client.fetchRelayStatus(relayCode) }
        val failure = result.exceptionOrNull()
        if (failure == null) {
            val status = result.getOrThrow()
            val networkError = status.error
            val online = status.online
            val relayPort = status.relayPort
            val httpCode = status.status
            // Only one summary line is added, in this order of priority: network error, then an
            // HTTP code other than 200, then registration and online state.
            if (networkError != null) {
                lines.add(getFormattedString(R.string.login_diag_relay_network_failure, networkError))
            } else if (httpCode != null && httpCode != 200) {
                lines.add(getFormattedString(R.string.login_diag_relay_http, httpCode))
            } else {
                val registered = status.registered
                if (!registered) {
                    lines.add(getFormattedString(R.string.login_diag_relay_unregistered, relayCode))
                } else if (registered && !online) {
                    lines.add(getString(R.string.login_diag_relay_offline, "Relay is offline"))
                } else if (registered && online) {
                    // A registered, online relay adds its port when known, plus a port-check line
                    // that shows a dash when the port is unknown.
                    lines.add(getString(R.string.login_diag_relay_online, "Relay is online"))
                    if (relayPort != null) {
                        lines.add(getFormattedString(R.string.login_diag_relay_port, relayPort))
                    }
                    lines.add(getFormattedString(R.string.login_diag_relay_port_check, relayPort?.toString() ?: "\u2014"))
                }
            }
            // The raw HTTP code and relayPort lines follow any summary line whenever the fetch
            // returned.
            if (httpCode != null) {
                lines.add("HTTP: $httpCode")
            }
            if (relayPort != null) {
                lines.add("relayPort: $relayPort")
            }
        } else {
            lines.add(getFormattedString(R.string.login_diag_relay_exception, failure.message ?: ""))
        }
        return lines
    }

    /**
     * login passes the endpoint label as both target and endpoint, and passes the display name as
     * the title.
     */
    private fun startLoginProgress(target: String, title: String, endpoint: String, useTls: Boolean, skipSteps: Boolean) {
        statusJob?.cancel()
        // A silent login sets only loginTarget. With loginFeedback null, the advance, finish and
        // fail steps later change nothing.
        if (skipSteps) {
            _uiState.update { it.copy(loginTarget = target, loginFeedback = null) }
            return
        }
        val startedAt = System.currentTimeMillis()
        val prepare = getString(
            R.string.login_progress_step_prepare,
            "\u0641\u062d\u0635 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0627\u062a\u0635\u0627\u0644",
        )
        // Only the first step starts Active, with the endpoint as its detail. The other steps use
        // LoginStep's defaults.
        val firstStep = LoginStep(prepare, LoginStepState.Active, endpoint)
        val openChannel = getString(
            R.string.login_progress_step_open_channel,
            "\u0641\u062a\u062d \u0642\u0646\u0627\u0629 \u0627\u0644\u0627\u062a\u0635\u0627\u0644",
        )
        // The channel step shows TLS or API according to the TLS toggle.
        val channel = if (useTls) "TLS" else "API"
        // The order sets the indices 0 to 4 that advanceLoginProgress(2) and failLoginProgress's
        // failedStep rely on.
        val steps = listOf(
            firstStep,
            LoginStep(title = openChannel, detail = channel),
            LoginStep(
                title = getString(
                    R.string.login_progress_step_credentials,
                    "\u0625\u0631\u0633\u0627\u0644 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062f\u062e\u0648\u0644",
                ),
            ),
            LoginStep(
                title = getString(
                    R.string.login_progress_step_response,
                    "\u0627\u0646\u062a\u0638\u0627\u0631 \u0627\u0633\u062a\u062c\u0627\u0628\u0629 \u0627\u0644\u0631\u0627\u0648\u062a\u0631",
                ),
            ),
            LoginStep(
                title = getString(
                    R.string.login_progress_step_finalize,
                    "\u062a\u062c\u0647\u064a\u0632 \u0627\u0644\u062c\u0644\u0633\u0629 \u0648\u0627\u0644\u0648\u0627\u062c\u0647\u0629",
                ),
            ),
        )
        _uiState.update {
            val status = getString(
                R.string.login_progress_status_preparing,
                "\u062a\u062c\u0647\u064a\u0632 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0648\u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a...",
            )
            it.copy(
                loginTarget = target,
                loginFeedback = LoginFeedback(title, endpoint, startedAt, status, 0L, steps, null, false, emptyList(), false),
            )
        }
        // Each tick recomputes elapsedMs from startedAt, so a late tick still shows the right
        // time. The loop ends only by cancellation or when the scope is cleared.
        statusJob = viewModelScope.launch {
            while (true) {
                delay(1000)
                _uiState.update { state ->
                    val feedback = state.loginFeedback
                    if (feedback == null) {
                        // When the panel is gone, the tick leaves the state as it is.
                        state
                    } else {
                        state.copy(loginFeedback = feedback.copy(elapsedMs = System.currentTimeMillis() - feedback.startedAt))
                    }
                }
            }
        }
    }

    private fun deleteVpnEntry(entry: VpnEntry) {
        _uiState.update { it.copy(vpnDeleting = true, vpnError = null) }
        val state = _uiState.value
        val host = state.host.trim().takeIf { it.length > 0 }
        val port = state.port.toIntOrNull() ?: if (state.useTls) 8729 else 8728
        viewModelScope.launch {
            removeVpnEntry(entry)
        }
    }

    private fun fillFromVpnRouter(entry: VpnEntry) {
        val routerId = entry.routerId ?: return
        val router = _uiState.value.savedRouters.firstOrNull { it.id == routerId } ?: return
        val credentials = router.credentials
        _uiState.update {
            it.copy(
                host = credentials.host,
                port = credentials.port.toString(),
                useTls = credentials.useTls,
                username = credentials.username,
                password = credentials.password,
                connectionError = null,
                isTesting = false,
                selectedRouterId = router.id,
                displayName = router.label,
                usageType = router.usageType,
                usageTypeError = false,
            )
        }
    }

    internal suspend fun testConnection(
        host: String,
        port: String,
        username: String,
        password: String,
        useTls: Boolean,
    ): RouterConnectionTest {
        // An endpoint that cannot be parsed, or a blank username or password, returns a failed
        // result without any network call.
        val endpoint = parseHostPort(host, port)
        if (endpoint == null || username.isBlank() || password.isBlank()) {
            return RouterConnectionTest(
                context?.getString(R.string.login_error_fill_all_fields_save)
                    ?: "\u064a\u0631\u062c\u0649 \u0625\u062f\u062e\u0627\u0644 \u062c\u0645\u064a\u0639 \u0627\u0644\u062d\u0642\u0648\u0644 \u0644\u062d\u0641\u0638 \u0627\u0644\u0631\u0627\u0648\u062a\u0631",
                false,
            )
        }
        val (resolvedHost, resolvedPort) = endpoint
        // TLS is forced on for port 8729 even when the toggle is off. For example, "gw:8729" with
        // useTls false tests over TLS.
        val tls = resolvedPort == 8729 || useTls
        // The username is trimmed but the password is kept exactly as typed.
        val credentials = MikroTikCredentials(resolvedHost, resolvedPort, tls, username.trim(), password)
        return when (val result = authRepository.testConnection(credentials)) {
            is LoginSuccess -> RouterConnectionTest(
                context?.getString(R.string.login_test_success)
                    ?: "\u062a\u0645 \u0627\u062e\u062a\u0628\u0627\u0631 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0646\u062c\u0627\u062d",
                true,
            )
            is Failure -> {
                // The message is translated, while the hint is chosen from the raw untranslated
                // message.
                val message = translateConnectionError(result.message)
                val hint = connectionHint(resolvedPort, result.message, tls)
                val text = context?.getString(R.string.login_error_failed, message)
                    ?: ("\u0641\u0634\u0644 \u0627\u0644\u0627\u062a\u0635\u0627\u0644: " + message)
                // The hint is appended directly to the text. The fallback hints start with a
                // newline.
                RouterConnectionTest(text + hint, false)
            }
        }
    }

    private fun getString(resId: Int, fallback: String): String {
        // Returns the resource text when a Context exists, else the fallback.
        return context?.getString(resId) ?: fallback
    }

    private fun connectionHint(port: Int, message: String, useTls: Boolean): String {
        // The first matching rule wins, so the order below decides the hint.
        val m = message.lowercase(Locale.ROOT)
        // Ports from 22001 up are reached through the cloud-relay tunnel.
        val viaRelay = port >= 22001
        // Example: "Socket is closed" with TLS on port 8728 suggests enabling TLS on 8729. Without
        // TLS on port 8729 it says that port needs TLS.
        return when {
            "socket is closed" in m && useTls && port == 8728 -> getString(
                R.string.login_hint_enable_tls_8729,
                "\n\u0645\u0644\u0627\u062d\u0638\u0629: \u0641\u0639\u0651\u0644 TLS \u0645\u0639 \u0627\u0644\u0645\u0646\u0641\u0630 8729 (API-SSL).",
            )
            "socket is closed" in m && !useTls && port == 8729 -> getString(
                R.string.login_hint_port_8729_needs_tls,
                "\n\u0645\u0644\u0627\u062d\u0638\u0629: \u0627\u0644\u0645\u0646\u0641\u0630 8729 \u064a\u062d\u062a\u0627\u062c TLS.",
            )
            "unable to parse tls packet header" in m -> getString(
                R.string.login_hint_disable_tls_or_use_8729,
                "\n\u0645\u0644\u0627\u062d\u0638\u0629: \u0623\u0644\u063a\u0650 TLS \u0623\u0648 \u0627\u0633\u062a\u062e\u062f\u0645 \u0627\u0644\u0645\u0646\u0641\u0630 8729 \u0645\u0639 TLS.",
            )
            "invalid user name or password" in m -> getString(
                R.string.login_hint_check_credentials,
                "\n\u0645\u0644\u0627\u062d\u0638\u0629: \u062a\u0623\u0643\u062f \u0645\u0646 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0648\u0645\u0646 \u0635\u0644\u0627\u062d\u064a\u0627\u062a\u0647 \u0639\u0644\u0649 \u0627\u0644\u0631\u0627\u0648\u062a\u0631.",
            )
            // This relay rule comes before the generic timeout and refused rules. So a relay port,
            // for example 22005 with "timeout", gets the tunnel hint instead.
            viaRelay && ("closed" in m || "ehostunreach" in m || "reset" in m || "ssl" in m || "refused" in m || "timeout" in m) -> getString(
                R.string.login_hint_relay_tunnel_down,
                "\n\u0646\u0641\u0642 L2TP (cloud-relay) \u063a\u064a\u0631 \u0645\u062a\u0635\u0644 \u2014 \u062a\u062d\u0642\u0642 \u0645\u0646 \u062d\u0627\u0644\u0629 cloud-relay \u0639\u0644\u0649 \u0627\u0644\u0645\u064a\u0643\u0631\u0648\u062a\u0643 \u0623\u0648 \u0623\u0639\u062f \u062a\u062b\u0628\u064a\u062a \u0627\u0644\u0648\u0635\u0648\u0644 \u0639\u0646 \u0628\u064f\u0639\u062f.",
            )
            "timeout" in m || "timed out" in m -> getString(
                R.string.login_hint_check_ip_port_api,
                "\n\u062a\u062d\u0642\u0642 \u0645\u0646 IP \u0648\u0627\u0644\u0645\u0646\u0641\u0630 \u0648\u0623\u0646 \u062e\u062f\u0645\u0629 API \u0645\u0641\u0639\u0644\u0629 \u0641\u064a \u0627\u0644\u0631\u0627\u0648\u062a\u0631.",
            )
            "connection refused" in m -> getString(
                R.string.login_hint_service_unavailable,
                "\n\u0627\u0644\u062e\u062f\u0645\u0629 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629 \u0639\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u0645\u0646\u0641\u0630 (\u0641\u0639\u0651\u0644 API \u0623\u0648 \u063a\u064a\u0651\u0631 \u0627\u0644\u0645\u0646\u0641\u0630).",
            )
            else -> getString(
                R.string.login_hint_check_port_8728_8729,
                "\n\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0645\u0646\u0641\u0630 8728 (\u0639\u0627\u062f\u064a) \u0623\u0648 8729 (TLS).",
            )
        }
    }

    fun cancelLogin() {
        val job = connectJob
        // Nothing happens unless a login is running. Raising the counter makes the cancelled
        // attempt drop any result it still produces.
        if (job != null && job.isActive) {
            attemptCounter += 1L
            connectJob?.cancel()
            // Logout runs even if the cancelled attempt never reached the login call.
            authRepository.logout()
            statusJob?.cancel()
            // The progress panel is cleared completely rather than marked failed.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    isTesting = false,
                    loginTarget = null,
                    loginFeedback = null,
                )
            }
        }
    }

    internal suspend fun connectToRouter(router: SavedRouter) {
        // rememberLogin is false, and the router's label is passed as the display name.
        val result = authRepository.login(router.credentials, false, router.label)
        if (result is Failure) {
            // The Failure is turned into an exception with the translated message, for callers
            // that use try and catch.
            throw Exception(translateConnectionError(result.message))
        }
    }

    private fun getFormattedString(id: Int, vararg args: Any): String {
        // Without a Context, the arguments are joined with ", ". For a single argument such as
        // "gw:8728" that gives "gw:8728".
        return context?.getString(id, *args) ?: args.joinToString()
    }

    private fun translateConnectionError(message: String): String {
        val m = message.lowercase(Locale.ROOT)
        // The first match wins, and a message matching no keyword is returned unchanged.
        return when {
            "invalid user name or password" in m || "invalid username" in m || "invalid password" in m -> getString(
                R.string.login_error_invalid_credentials,
                "\u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0623\u0648 \u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629",
            )
            "handshake_failure" in m || "ssl handshake" in m || "sslv3_alert_handshake_failure" in m -> getString(
                R.string.login_error_tls_handshake,
                "\u0641\u0634\u0644 \u0627\u062a\u0635\u0627\u0644 TLS (API-SSL)",
            )
            "unable to parse tls packet header" in m -> getString(
                R.string.login_error_tls_wrong_port,
                "\u062a\u0645 \u0627\u062e\u062a\u064a\u0627\u0631 TLS \u0639\u0644\u0649 \u0645\u0646\u0641\u0630/\u062e\u062f\u0645\u0629 \u063a\u064a\u0631 TLS",
            )
            "connection refused" in m -> getString(
                R.string.login_error_connection_refused,
                "\u062a\u0645 \u0631\u0641\u0636 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 (\u062a\u0623\u0643\u062f \u0623\u0646 \u062e\u062f\u0645\u0629 API \u0645\u0641\u0639\u0644\u0629 \u0648\u0623\u0646 \u0627\u0644\u0645\u0646\u0641\u0630 \u0635\u062d\u064a\u062d)",
            )
            "timed out" in m || "timeout" in m -> getString(
                R.string.login_error_timeout,
                "\u0627\u0646\u062a\u0647\u062a \u0645\u0647\u0644\u0629 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 (\u062a\u062d\u0642\u0642 \u0645\u0646 IP \u0648\u0627\u0644\u062c\u062f\u0627\u0631 \u0627\u0644\u0646\u0627\u0631\u064a)",
            )
            else -> message
        }
    }

    fun login(silent: Boolean) {
        val state = _uiState.value
        // Validation runs only for a non-silent login: first the display name, then the usage
        // type. A silent login skips both.
        if (!silent && state.displayName.isBlank()) {
            _uiState.update {
                it.copy(
                    errorMessage = context?.getString(R.string.login_error_display_name_required)
                        ?: "\u064a\u0631\u062c\u0649 \u0625\u062f\u062e\u0627\u0644 \u0627\u0633\u0645 \u0644\u0644\u062c\u0647\u0627\u0632",
                    displayNameError = true,
                )
            }
        } else if (!silent && state.usageType == null) {
            _uiState.update {
                it.copy(
                    errorMessage = context?.getString(R.string.usage_type_required)
                        ?: "\u064a\u0631\u062c\u0649 \u0627\u062e\u062a\u064a\u0627\u0631 \u0646\u0648\u0639 \u0627\u0644\u0627\u0633\u062a\u062e\u062f\u0627\u0645",
                    usageTypeError = true,
                )
            }
        } else {
            // A non-silent login resets loginSucceeded and loads the plan into the state in its
            // own coroutine, apart from the connect job.
            if (!silent) {
                _uiState.update { it.copy(loginSucceeded = false) }
                viewModelScope.launch {
                    val planType = loadPlanType()
                    _uiState.update { it.copy(planType = planType) }
                }
            }
            // The form fields are captured now, so edits made during the attempt do not affect it.
            val displayName = state.displayName.trim()
            val usageType = state.usageType
            val host = state.host
            val port = state.port
            val username = state.username
            val password = state.password
            val job = connectJob
            // While a login is running, a new call does nothing and shows no message.
            if (job == null || !job.isActive) {
                // The attempt reads router selection, TLS and rememberLogin from this snapshot.
                val snapshot = _uiState.value
                val endpoint = parseHostPort(host, port)
                // A bad endpoint or blank credentials falls through to the fill-all-fields
                // message, which is shown only when the login is not silent.
                if (endpoint != null && !username.isBlank() && !password.isBlank()) {
                    val (resolvedHost, resolvedPort) = endpoint
                    // previousJob is null or already inactive here, so cancelAndJoin only waits
                    // for it to finish.
                    val previousJob = connectJob
                    val attempt = ++attemptCounter
                    connectJob = viewModelScope.launch {
                        previousJob?.cancelAndJoin()
                        // A typed endpoint with no selected router gives null here, and null
                        // always passes the plan gate.
                        val router = snapshot.savedRouters.firstOrNull { it.id == snapshot.selectedRouterId }
                        // Remote routers (reached through the relay) need a Pro plan.
                        if (!remoteLoginAllowed(router, loadPlanType())) {
                            // A refused attempt sets an error but starts no progress panel.
                            if (attempt == attemptCounter) {
                                _uiState.update {
                                    it.copy(
                                        isLoading = false,
                                        errorMessage = getString(
                                            R.string.subscription_pro_required_remote,
                                            "\u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0633\u0631\u064a\u0639 \u0648VPN \u0645\u062a\u0627\u062d\u0627\u0646 \u0636\u0645\u0646 Pro.",
                                        ),
                                    )
                                }
                            }
                            return@launch
                        }
                        val endpointLabel = formatEndpoint(resolvedPort, resolvedHost)
                        // The panel starts only after the gate has passed.
                        startLoginProgress(endpointLabel, displayName, endpointLabel, snapshot.useTls, silent)
                        _uiState.update { it.copy(isLoading = true) }
                        // A relay error goes to failLoginProgress, which places the failed step by
                        // matching its keywords against the error text.
                        val remote = resolveRemoteEndpoint(router, resolvedHost, resolvedPort)
                        val remoteError = remote.error
                        if (remoteError != null) {
                            if (attempt == attemptCounter) {
                                failLoginProgress(remoteError, null)
                                _uiState.update { it.copy(isLoading = false, errorMessage = remoteError) }
                            }
                            return@launch
                        }
                        // TLS is forced on when the resolved port is 8729, which may be a relay
                        // port chosen above.
                        val useTls = remote.port == 8729 || snapshot.useTls
                        // The panel jumps to step 2, so the channel step becomes Completed without
                        // a separate update.
                        advanceLoginProgress(
                            2,
                            getString(
                                R.string.login_progress_step_credentials,
                                "\u0625\u0631\u0633\u0627\u0644 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062f\u062e\u0648\u0644",
                            ),
                        )
                        val credentials = MikroTikCredentials(remote.host, remote.port, useTls, username.trim(), password)
                        // rememberLogin comes from the snapshot, and the trimmed display name is
                        // passed with it.
                        when (val result = authRepository.login(credentials, snapshot.rememberLogin, displayName)) {
                            is LoginSuccess -> if (attempt == attemptCounter) {
                                finishLoginProgress(
                                    getString(
                                        R.string.login_test_success,
                                        "\u062a\u0645 \u0627\u062e\u062a\u0628\u0627\u0631 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0646\u062c\u0627\u062d",
                                    ),
                                )
                                // The usage type written here is the one captured when login was
                                // called.
                                _uiState.update { it.copy(isLoading = false, usageType = usageType, loginSucceeded = true) }
                            }
                            is Failure -> if (attempt == attemptCounter) {
                                val message = translateConnectionError(result.message)
                                val hint = connectionHint(remote.port, result.message, useTls)
                                val relayCode = router?.serialNumber
                                // Diagnostics are built only for a cloud router with a relay code.
                                // Building them queries the relay status once more.
                                val details = if (router != null && router.cloudEnabled == true && relayCode != null) {
                                    buildRelayDiagnostics(
                                        relayCode,
                                        formatEndpoint(remote.port, remote.host),
                                        result.message,
                                    ).joinToString("\n")
                                } else {
                                    null
                                }
                                // The raw message drives the step matching, while the user sees
                                // the translated message with the hint.
                                failLoginProgress(result.message, details)
                                _uiState.update { it.copy(isLoading = false, errorMessage = message + hint) }
                            }
                        }
                    }
                    // Return here so the fill-all-fields message below is skipped.
                    return
                }
                if (!silent) {
                    _uiState.update {
                        it.copy(
                            errorMessage = context?.getString(R.string.login_error_fill_all_fields)
                                ?: "\u064a\u0631\u062c\u0649 \u0625\u062f\u062e\u0627\u0644 \u062c\u0645\u064a\u0639 \u0627\u0644\u062d\u0642\u0648\u0644",
                        )
                    }
                }
            }
        }
    }

    fun setRememberPassword(remember: Boolean) {
        _uiState.update { it.copy(rememberPassword = remember) }
    }

    fun selectRouter(id: String) {
        // An unknown id is ignored. A known one first cancels any running login, then replaces the
        // form fields.
        val router = _uiState.value.savedRouters.firstOrNull { it.id == id } ?: return
        val credentials = router.credentials
        cancelLogin()
        // The VPN selection switches to the router's first entry. When the router has no entry,
        // the current selection is kept.
        val vpnId = _uiState.value.vpnEntries.firstOrNull { it.routerId == id }?.id
        _uiState.update {
            it.copy(
                host = credentials.host,
                port = credentials.port.toString(),
                useTls = credentials.useTls,
                username = credentials.username,
                password = credentials.password,
                connectionError = null,
                isTesting = false,
                selectedRouterId = id,
                displayName = router.label,
                usageType = router.usageType,
                usageTypeError = false,
                selectedVpnId = vpnId ?: it.selectedVpnId,
            )
        }
        // The active router id is saved asynchronously, after the form is already updated.
        viewModelScope.launch {
            credentialStore.setActiveRouterId(id)
        }
    }

    /** The use of the router picked in the form's menu; clears the missing-use error. */
    fun setUsageType(type: RouterUsageType) {
        _uiState.update { it.copy(usageType = type, usageTypeError = false) }
    }

    /** Empties the form for a new connection: no saved router selected, default port, no errors. */
    fun resetForm() {
        // Cancels any running login, then restores the defaults. rememberPassword and the VPN
        // fields are left unchanged.
        cancelLogin()
        _uiState.update {
            it.copy(
                host = "",
                port = "8728",
                useTls = false,
                username = "",
                password = "",
                selectedRouterId = null,
                displayName = "",
                displayNameError = false,
                usageType = null,
                usageTypeError = false,
                errorMessage = null,
                connectionError = null,
                hostError = false,
                portError = false,
                credentialError = false,
            )
        }
    }

    /** Applies a change of the form (the typed fields); the field errors are cleared with it. */
    fun updateForm(change: (UiState) -> UiState) {
        // The error fields are cleared after the change is applied, so a change cannot keep them
        // set.
        _uiState.update { change(it).copy(errorMessage = null, hostError = false, portError = false, credentialError = false) }
    }

    /** Looks for MikroTik routers on the local network (MNDP) and lists them. */
    fun discover() {
        // A second call while discovery is running returns at once.
        if (_uiState.value.isDiscovering) return
        _uiState.update { it.copy(isDiscovering = true, discoveryError = null) }
        viewModelScope.launch {
            // The lookup runs on the IO dispatcher. A failure gives an empty list and a generic
            // message, and discoveryAttempted becomes true either way.
            val result = runCatching { withContext(Dispatchers.IO) { discoveryRepository.loadAll() } }
            _uiState.update {
                it.copy(
                    isDiscovering = false,
                    discoveryAttempted = true,
                    discoveredDevices = result.getOrDefault(emptyList()),
                    discoveryError = result.exceptionOrNull()?.let {
                        getString(R.string.login_discovery_error_generic, "Discovery failed")
                    },
                )
            }
        }
    }

    /** Fills the form from a router found on the network. */
    fun useDiscovered(device: com.galnemex.mikrotik.data.model.DiscoveredDevice) {
        // A display name the user already typed is kept; otherwise the device identity is used.
        // Username and password are not changed.
        _uiState.update {
            it.copy(
                host = device.host,
                port = device.port.toString(),
                useTls = device.isTls,
                selectedRouterId = null,
                displayName = it.displayName.ifBlank { device.identity.orEmpty() },
            )
        }
    }

    /** Tests the typed connection without logging in; the result is shown as the error text. */
    fun testTypedConnection() {
        // The test uses the state at call time. It does not touch connectJob or attemptCounter, so
        // it can run next to a login.
        val state = _uiState.value
        _uiState.update { it.copy(isTesting = true, connectionError = null) }
        viewModelScope.launch {
            val test = testConnection(state.host, state.port, state.username, state.password, state.useTls)
            // The success text and the failure text both go to connectionError.
            _uiState.update { it.copy(isTesting = false, connectionError = test.message) }
        }
    }

    companion object {

        /** Splits "host[:port]" (with an optional http/https scheme) into host and port. */
        internal fun parseHostPort(host: String, port: String): Pair<String, Int>? {
            val trimmed = host.trim()
            if (!trimmed.isBlank()) {
                // The scheme prefix, whitespace and trailing slashes are removed before the port
                // is looked for.
                var address = trimmed.removePrefix("http://").removePrefix("https://").trim().trimEnd('/')
                // A port field that is blank or not numeric falls back to 8728.
                var resolvedPort = port.toIntOrNull() ?: 8728
                val colon = address.lastIndexOf(':')
                // A colon at the start or the end is ignored, as is an address ending in "]".
                // Example: "gw:8291" gives ("gw", 8291) and ignores the port field.
                if (colon > 0 && colon < address.length - 1 && !address.endsWith(']')) {
                    val explicitPort = address.substring(colon + 1).toIntOrNull()
                    // A non-numeric suffix keeps the whole address and the field's port. For
                    // example, "gw:x" with a blank port field gives ("gw:x", 8728).
                    if (explicitPort != null) {
                        resolvedPort = explicitPort
                        address = address.substring(0, colon)
                    }
                }
                val cleaned = address.trim()
                if (!cleaned.isBlank()) {
                    return cleaned to resolvedPort
                }
            }
            return null
        }
    }
}

/**
 * The plan gate of remote routers: a router reached through the relay (cloud access on) may only
 * be logged in to on a Pro, trial or lifetime plan; local routers are always allowed.
 */
fun remoteLoginAllowed(router: SavedRouter?, plan: String?): Boolean =
    router?.cloudEnabled != true || PlanTypes.isPro(plan)
