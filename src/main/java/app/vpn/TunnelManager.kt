/*
 * Drives one WireGuard tunnel through GoBackend and publishes its lifecycle as a StateFlow of
 * VpnEvent values, alongside a network-availability flag that a ConnectivityManager callback keeps
 * up to date. connect stores a ReconnectContext, advances a generation counter and runs
 * startTunnel on IO. startTunnel takes down any old tunnel, asks MikroTikVpnManager for a new one,
 * then launches a confirm job that polls the backend. When autoRestart is on, that job also waits
 * for received bytes before it marks the session connected or schedules a reconnect. tunnel,
 * config and connectionInfo are shared across these coroutines and are mostly changed under one
 * Mutex. Most later steps compare the generation they captured and drop their state updates once
 * stopTunnel or connect has advanced it.
 */
package app.vpn

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import com.galnemex.mikrotik.R
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Manages WireGuard VPN tunnel lifecycle.
 */
class TunnelManager(internal val context: Context) {

    /**
     * SupervisorJob keeps a failing confirm or reconnect coroutine from cancelling its siblings;
     * launched work runs on the main thread unless it switches dispatcher.
     */
    internal val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // ── Observable state ──────────────────────────────────────────────

    internal val _state =
        MutableStateFlow<VpnEvent>(DisconnectedState)
    val state: StateFlow<VpnEvent> = _state.asStateFlow()

    // ── Mutable session state (guarded by [mutex]) ────────────────────

    internal var tunnel: VpnTunnelAdapter? = null
    /**
     * Session of the tunnel the backend holds; reconcileState reports ConnectedState from it and
     * treats an UP tunnel with no config as orphaned.
     */
    internal var config: ActiveVpnSession? = null
    /**
     * Everything needed to rebuild the tunnel, including the reconnect counter; stop clears it,
     * stopTunnel leaves it so reconnects can reuse it.
     */
    internal var connectionInfo: ReconnectContext? = null
    /**
     * Kotlin's Mutex isn't reentrant, so code already inside withLock must not lock it again
     * directly; attemptReconnect defers its locking to a launched coroutine for this reason.
     */
    private val mutex = Mutex()

    /**
     * Generation counter incremented by [stopTunnel] and [connect].
     * The watchdog captures the value before a retry delay and aborts
     * if it has changed by the time the delay resumes.
     */
    internal val generation = AtomicLong(0)
    /**
     * Holds either the confirm job from startTunnel or the pending job from attemptReconnect;
     * stopTunnel, reconcileState and the failure paths cancel it.
     */
    internal var connectJob: Job? = null

    /**
     * When true, a started tunnel must show received traffic before ConnectedState, and a traffic
     * failure schedules attemptReconnect instead of only disconnecting; restartIfNeeded does
     * nothing while it is false.
     */
    var autoRestart: Boolean = false

    /**
     * True only if no connect or stopTunnel has advanced the counter since gen was captured.
     */
    internal fun isCurrentGeneration(gen: Long): Boolean =
        generation.get() == gen

    // ── Network availability ──────────────────────────────────────────

    internal val _networkAvailable = MutableStateFlow(false)
    /**
     * Starts from the snapshot taken in init; connect refuses to start a tunnel while it is false.
     */
    val networkAvailable: StateFlow<Boolean> = _networkAvailable.asStateFlow()

    // ── Lazy singletons ───────────────────────────────────────────────

    internal val backend: Backend by lazy {
        // Created on first access, so constructing a TunnelManager doesn't create the Go backend
        // until a tunnel call needs it.
        GoBackend(context)
    }

    internal val connectivityManager: ConnectivityManager by lazy {
        // Although lazy, init reads it at once, so the system service is fetched during
        // construction.
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    init {
        // Register network callback for connectivity changes
        val networkCallback = NetworkCallbackAdapter(this)

        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        try {
            // If registration throws, the exception is swallowed and networkAvailable keeps only
            // the snapshot taken below.
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        } catch (_: Exception) {
            // Registration failure is ignored
        }

        // Initialize with current state
        val activeNetwork = connectivityManager.activeNetwork
        val caps = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // Both INTERNET and VALIDATED are required, so a network that hasn't passed validation, or
        // no active network at all, starts the flag as false.
        val hasInternet = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        _networkAvailable.value = hasInternet
    }

    // ── Public API ────────────────────────────────────────────────────

    /**
     * Connect to a WireGuard tunnel with the given configuration text and session.
     *
     * If a tunnel is currently connected or connecting, it is stopped first.
     * The tunnel is then started on the IO dispatcher.
     */
    suspend fun connect(
        configText: String,
        session: ActiveVpnSession,
        expectedEndpointHost: String? = null,
        expectedEndpointPort: Int? = null
    ) {
        // With no validated network the attempt ends here: the tunnel is untouched and
        // connectionInfo keeps the previous context.
        if (!_networkAvailable.value) {
            _state.value = ErrorState(
                context.getString(R.string.vpn_error_no_internet),
                session
            )
            return
        }

        // Auto-stop existing tunnel without nulling connectionInfo
        if (_state.value is ConnectedState || _state.value is ConnectingState) {
            // stopTunnel advances the generation and cancels connectJob, so the old attempt's
            // confirm or reconnect coroutine drops its updates.
            stopTunnel()
        }

        // Blank hosts and ports outside 1..65535 become null, e.g. host "  " or port 0; with
        // either null, confirmTrafficOrFail skips the endpoint probe.
        val endpointHost = expectedEndpointHost?.trim()?.takeIf { it.isNotEmpty() }
        val endpointPort = expectedEndpointPort?.takeIf { it in 1..65535 }

        // State transitions happen under the mutex
        val gen = mutex.withLock {
            connectionInfo = ReconnectContext(configText, session, endpointHost, endpointPort)
            config = session
            _state.value = ConnectingState(session)
            // The incremented value is the generation this attempt owns: from 4, an auto-stop
            // makes it 5 and this makes it 6, and startTunnel's checks compare against 6.
            generation.incrementAndGet()
        }

        // Only this call runs on IO; the confirm coroutine that startTunnel launches still runs on
        // scope's Main dispatcher.
        withContext(Dispatchers.IO) {
            startTunnel(
                configText = configText,
                session = session,
                gen = gen,
                endpointHost = endpointHost,
                endpointPort = endpointPort
            )
        }
    }

    /**
     * Reconcile the internal state flow with the backend's actual tunnel state.
     */
    suspend fun reconcileState() {
        mutex.withLock {
            // An in-flight start owns the state, so reconciling now could override its result.
            if (_state.value is ConnectingState) return@withLock
            val currentTunnel = tunnel
            // With no tracked tunnel, a ConnectedState is stale and becomes DisconnectedState,
            // while an ErrorState is left in place.
            if (currentTunnel == null) {
                if (_state.value is ConnectedState) {
                    _state.value = DisconnectedState
                }
                config = null
                return@withLock
            }
            // A failed query yields null and falls into the not-UP branch, which treats the tunnel
            // as gone.
            val actualState = try {
                backend.getState(currentTunnel)
            } catch (_: Exception) {
                null
            }
            val currentConfig = config
            if (actualState == Tunnel.State.UP) {
                if (_state.value !is ConnectedState) {
                    // UP with a known session only corrects a lagging flow; UP with no session
                    // can't be attributed, so the tunnel is taken down and reported as an orphan.
                    if (currentConfig != null) {
                        _state.value = ConnectedState(currentConfig)
                    } else {
                        try {
                            backend.setState(currentTunnel, Tunnel.State.DOWN, null)
                        } catch (_: Exception) {
                        }
                        tunnel = null
                        config = null
                        connectJob?.cancel()
                        _state.value = ErrorState(
                            try {
                                // The literal text is used only when the string resource can't be
                                // found.
                                context.getString(R.string.vpn_error_orphan_tunnel)
                            } catch (_: Resources.NotFoundException) {
                                "Could not determine VPN connection identity. Please reconnect."
                            },
                            null
                        )
                    }
                }
            } else {
                // Any non-UP backend state ends as DisconnectedState, replacing even an ErrorState
                // shown before.
                tunnel = null
                config = null
                connectJob?.cancel()
                _state.value = DisconnectedState
            }
        }
    }

    /**
     * Disconnect the active tunnel and clear reconnection state.
     * Use for explicit user-initiated disconnect.
     */
    suspend fun stop() {
        // Clearing connectionInfo first makes restartIfNeeded bail, so an explicit stop isn't
        // followed by an automatic restart.
        connectionInfo = null
        stopTunnel()
    }

    // ── Internal ──────────────────────────────────────────────────────

    internal fun restartIfNeeded() {
        // All three guards must pass: auto-restart enabled, currently disconnected and a saved
        // ReconnectContext to reuse.
        if (!autoRestart) return
        if (_state.value !is DisconnectedState) return
        if (connectionInfo == null) return
        scope.launch { ConnectionWatchdog(this@TunnelManager, 0).run() }
    }

    private suspend fun confirmTrafficOrFail(
        t: VpnTunnelAdapter,
        session: ActiveVpnSession,
        gen: Long,
        endpointHost: String?,
        endpointPort: Int?
    ) {
        // Any received byte within 20 s counts as a working tunnel.
        val hasTraffic = waitForTraffic(t, timeoutMillis = 20_000)

        if (hasTraffic) mutex.withLock {
            // A stop or newer connect during the wait wins, and this attempt then changes nothing.
            if (!isCurrentGeneration(gen)) return
            connectionInfo = connectionInfo?.copy(totalReconnectAttempts = 0)
            _state.value = ConnectedState(session)
        } else {
            // Three outcomes: null when no endpoint was given, false when the TCP probe failed
            // within its 8 s window, true when it connected.
            val endpointReachable = if (endpointHost != null && endpointPort != null) {
                endpointHost.isNotBlank() && endpointPort in 1..65535 && waitForEndpoint(
                    host = endpointHost,
                    port = endpointPort,
                    timeoutMillis = 8_000
                ).reachable
            } else null

            // On any failure condition: respect autoRestart toggle
            val shouldRestart = mutex.withLock { when {
                // With autoRestart on, a reconnect is scheduled whatever the endpoint result and
                // with no generation check here; attemptReconnect compares generations after its
                // own delay.
                autoRestart -> {
                    attemptReconnect()
                    true
                }
                // Unreachable endpoint without auto-restart: the tunnel is taken down and a
                // restart is requested, which restartIfNeeded still weighs against its own guards.
                endpointReachable == false -> {
                    if (!isCurrentGeneration(gen)) return
                    try {
                        backend.setState(
                            t, Tunnel.State.DOWN, null
                        )
                    } catch (_: Exception) {}
                    tunnel = null
                    this.config = null
                    connectJob?.cancel()
                    _state.value = DisconnectedState
                    true
                }
                else -> {
                    // Reachable or unknown endpoint: same teardown, but no restart is requested.
                    if (!isCurrentGeneration(gen)) return
                    try {
                        backend.setState(
                            t, Tunnel.State.DOWN, null
                        )
                    } catch (_: Exception) {}
                    tunnel = null
                    this.config = null
                    connectJob?.cancel()
                    _state.value = DisconnectedState
                    false
                }
            } }

            if (shouldRestart) {
                restartIfNeeded()
            }
        }
    }

    /**
     * Runs inside the caller's mutex, so it changes fields directly and leaves locking to the
     * launched coroutine, which proceeds once the caller releases the lock.
     */
    private fun attemptReconnect() {
        val info = connectionInfo ?: return
        // Captured without incrementing, so a stop or connect during the 3 s wait makes this
        // reconnect skip startTunnel.
        val currentGen = generation.get()

        connectJob?.cancel()
        connectJob = null

        // Each scheduled reconnect adds one to the counter; a confirmed connection resets it to 0.
        connectionInfo = info.copy(totalReconnectAttempts = info.totalReconnectAttempts + 1)
        connectJob = scope.launch {
            mutex.withLock {
                try {
                    tunnel?.let {
                        backend.setState(
                            it,
                            Tunnel.State.DOWN,
                            null
                        )
                    }
                } catch (_: Exception) {
                }
                tunnel = null
                config = null
                _state.value = DisconnectedState
            }
            delay(3_000)
            if (isCurrentGeneration(currentGen)) {
                // Runs on the scope's Main dispatcher, unlike connect, which moves startTunnel to
                // IO.
                startTunnel(
                    configText = info.configText,
                    session = info.session,
                    gen = currentGen,
                    endpointHost = info.verifyHost,
                    endpointPort = info.verifyPort
                )
            }
        }
    }

    private suspend fun startTunnel(
        configText: String,
        session: ActiveVpnSession,
        gen: Long,
        endpointHost: String? = null,
        endpointPort: Int? = null
    ) {
        // Stop and nullify any existing tunnel
        mutex.withLock {
            // Clears a tunnel left by an earlier attempt before requesting a new one; a failing
            // DOWN call is ignored, so the start still proceeds.
            tunnel?.let { existing ->
                try {
                    backend.setState(
                        existing,
                        Tunnel.State.DOWN, null
                    )
                } catch (_: Exception) {
                    // Ignore — tunnel may be in a bad state
                }
                tunnel = null
                config = null
            }
        }

        // Receives this manager, the backend, the config text, the tunnel name and the normalized
        // endpoint; the result carries a success flag, an optional tunnel and an error.
        val result = MikroTikVpnManager.connect(
            manager = this,
            backend = backend,
            configText = configText,
            tunnelName = session.tunnelName,
            expectedEndpointHost = endpointHost,
            expectedEndpointPort = endpointPort
        )

        val error = result.error
        val resultTunnel = result.tunnel

        if (!result.success || resultTunnel == null) {
            mutex.withLock {
                // A superseded attempt reports nothing, leaving the newer attempt's state intact.
                if (!isCurrentGeneration(gen)) return@withLock

                // Falls back to the generic unknown-error string when describeError has nothing to
                // show.
                val msg = describeError(error)
                _state.value = ErrorState(
                    if (msg != null) msg else context.getString(R.string.vpn_error_unknown),
                    session
                )
                tunnel = null
                config = null
            }
            return
        }

        // On success: verify tunnel is ready, service drives the UI.
        // tunnel and config are only mutated inside the mutex.
        val confirmJob = scope.launch {
            try {
                var checkTraffic = false
                mutex.withLock {
                    // Returning from launch also leaves withLock, which releases the mutex on the
                    // way out.
                    if (!isCurrentGeneration(gen)) return@launch

                    // Accept UP as ready instead of waiting for a later transition.
                    var resultState = try {
                        backend.getState(resultTunnel)
                    } catch (_: Exception) {
                        null
                    }

                    // One retry after 1 s, so the tunnel counts as ready if either query reports
                    // UP; the mutex stays held across this wait, so other locked operations queue
                    // behind it.
                    if (resultState != Tunnel.State.UP) {
                        delay(1000)
                        resultState = try {
                            backend.getState(resultTunnel)
                        } catch (_: Exception) {
                            null
                        }
                    }
                    val connectionReady = resultState == Tunnel.State.UP

                    if (connectionReady) {
                        tunnel = resultTunnel
                        config = session
                        if (!isCurrentGeneration(gen)) return@launch
                        // With auto-restart, ConnectedState waits for the traffic check after the
                        // lock is released; without it, UP alone is enough.
                        if (autoRestart) {
                            checkTraffic = true
                        } else {
                            connectionInfo = connectionInfo?.copy(totalReconnectAttempts = 0)
                            _state.value = ConnectedState(session)
                        }
                    } else {
                        tunnel = null
                        config = null
                        _state.value = ErrorState(
                            context.getString(R.string.vpn_error_startup_failed),
                            session
                        )
                    }
                }
                // confirmTrafficOrFail takes the mutex itself, so it must run only after the
                // withLock block above has finished.
                if (checkTraffic) {
                    confirmTrafficOrFail(resultTunnel, session, gen, endpointHost, endpointPort)
                }
            } catch (_: Exception) {
                mutex.withLock {
                    if (!isCurrentGeneration(gen)) return@launch
                    // Verify backend doesn't have the tunnel as active before
                    // clearing state
                    var actualState: Tunnel.State? = null
                    try {
                        actualState = backend.getState(resultTunnel)
                    } catch (_: Exception) {}
                    // A tunnel the backend still reports as UP stays recorded, so a later
                    // stopTunnel can still bring it down; the state becomes an error either way.
                    if (actualState != Tunnel.State.UP) {
                        tunnel = null
                        config = null
                    }
                    _state.value = ErrorState(
                        context.getString(R.string.vpn_error_startup_not_confirmed),
                        session
                    )
                }
            }
        }
        // Stored so stopTunnel, reconcileState and attemptReconnect can cancel this confirmation.
        connectJob = confirmJob
    }

    /**
     * Translate an exception into a human-readable error string.
     * Returns null when there is nothing to show.
     */
    private fun describeError(error: Throwable?): String? {
        // Joins the simple class name and trimmed message with ": ", e.g. a SocketTimeoutException
        // with message " connect timed out " gives "SocketTimeoutException: connect timed out";
        // with both blank, or no error, the result is null.
        val base = error?.let {
            listOfNotNull(
                it.javaClass.simpleName.takeIf { s -> s.isNotBlank() },
                it.message?.trim()?.takeIf { m -> m.isNotBlank() }
            ).joinToString(": ")
                .takeIf { s -> s.isNotBlank() }
        }
        return base
    }

    private suspend fun waitForTraffic(t: VpnTunnelAdapter, timeoutMillis: Long): Boolean {
        // elapsedRealtime is monotonic, so wall-clock changes don't shorten or stretch the wait.
        val deadline = SystemClock.elapsedRealtime() + timeoutMillis
        while (SystemClock.elapsedRealtime() < deadline) {
            try {
                // A failed statistics read counts as no traffic yet; with one poll per second, a
                // 20 s timeout gives about 20 checks.
                if (backend.getStatistics(t).totalRx() > 0) return true
            } catch (_: Exception) {}
            delay(1000)
        }
        return false
    }

    internal suspend fun waitForEndpoint(host: String, port: Int, timeoutMillis: Long): EndpointCheckResult {
        val deadline = SystemClock.elapsedRealtime() + timeoutMillis
        var attempts = 0

        var lastError: String? = null
        // The deadline is checked only before each attempt, so the total can overrun by one
        // connect timeout: with 8 s and connects timing out at 2.5 s, attempts start near 0, 3.5
        // and 7 s, and the last ends near 9.5 s.
        while (SystemClock.elapsedRealtime() < deadline) {
            attempts++
            lastError = try {
                Socket().use { s ->
                    s.connect(InetSocketAddress(host, port), 2500)
                }
                null
            } catch (e: Throwable) {
                // Keep trying until the deadline.
                describeError(e)
            }
            // Success returns at once with the number of attempts it took.
            if (lastError == null) return EndpointCheckResult(attempts)
            delay(1000)
        }

        // On failure, only the last attempt's error text is kept.
        return EndpointCheckResult(false, attempts, lastError)
    }

    /**
     * Disconnect from the active tunnel.
     * Leaves [connectionInfo] untouched.
     */
    internal suspend fun stopTunnel() {
        // Incrementing under the lock invalidates every coroutine holding the old generation
        // before the tunnel reference is released.
        val currentTunnel = mutex.withLock {
            generation.incrementAndGet()
            tunnel.also {
                tunnel = null
                config = null
                connectJob?.cancel()
                _state.value = DisconnectedState
            }
        }

        if (currentTunnel != null) {
            // The DOWN call runs after the lock is released and on IO, so other locked operations
            // don't wait for the backend.
            withContext(Dispatchers.IO) {
                try {
                    backend.setState(currentTunnel, Tunnel.State.DOWN, null)
                } catch (_: Exception) {
                }
            }
        }
    }

    // ── Tunnel Info ─────────────────────────────────────────────────────

    private fun readStatistics(t: VpnTunnelAdapter): TunnelSnapshot {
        return try {
            val stats = backend.getStatistics(t)
            TunnelSnapshot(
                rxBytes = stats.totalRx(),
                txBytes = stats.totalTx()
            )
        } catch (_: Throwable) {
            // Any failure yields a zero snapshot instead of an exception.
            TunnelSnapshot(0, 0)
        }
    }

    private fun stopTunnelIfChanged(t: VpnTunnelAdapter, session: ActiveVpnSession) {
        // Takes t down whenever the recorded session's tunnel name differs, which includes the
        // case where no session is recorded and the given name isn't null.
        if (config?.tunnelName != session.tunnelName) {
            try { backend.setState(t, Tunnel.State.DOWN, null) } catch (_: Exception) {}
        }
    }

    private fun buildDiagnosticWithDefaults(
        baseMessage: String,
        stage: String,
        stats: TunnelSnapshot? = null,
        endpointTimeoutMillis: Long? = null,
        endpointError: String? = null
    ): String {
        // Passes null for endpoint, attempt count and possible cause, so those lines never appear.
        return buildDiagnosticMessage(
            baseMessage,
            stage,
            null,
            stats,
            null,
            endpointTimeoutMillis,
            endpointError,
            null
        )
    }

    internal fun buildDiagnosticMessage(
        baseMessage: String,
        stage: String,
        endpoint: String?,
        stats: TunnelSnapshot?,
        endpointAttempts: Int?,
        endpointTimeoutMillis: Long?,
        endpointError: String?,
        possibleCause: String?
    ): String = buildString {
        append(baseMessage)
        append('\n')
        // The base message and stage line are always present; each further line appears only for a
        // non-null argument, in this fixed order.
        append(context.getString(R.string.vpn_diag_stage, stage))
        if (endpoint != null) {
            append('\n')
            append(context.getString(R.string.vpn_diag_target, endpoint))
        }
        if (stats != null) {
            append('\n')
            append(context.getString(R.string.vpn_diag_stats, stats.rxBytes, stats.txBytes))
        }
        // Zero or negative attempt counts are left out instead of being shown.
        if (endpointAttempts != null && endpointAttempts > 0) {
            append('\n')
            append(context.getString(R.string.vpn_diag_attempts, endpointAttempts))
        }
        if (endpointTimeoutMillis != null) {
            append('\n')
            // Milliseconds become whole seconds by integer division: 8_000 shows 8, and 2_500
            // shows 2.
            append(context.getString(R.string.vpn_diag_timeout, endpointTimeoutMillis / 1000))
        }
        if (endpointError != null) {
            append('\n')
            append(context.getString(R.string.vpn_diag_last_error, endpointError))
        }
        if (possibleCause != null) {
            append('\n')
            append(context.getString(R.string.vpn_diag_possible_cause, possibleCause))
        }
    }
}
