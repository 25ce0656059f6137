/*
 * Brings a WireGuard tunnel up from config text and decides whether the session ends as
 * ConnectedState or ErrorState. The steps run in order: parse and set UP, wait for packets, probe
 * the endpoint, then publish the result. Between steps, a generation check hands a superseded
 * attempt to stopTunnelIfChanged and returns. The shared fields tunnel, config, stateFlow and
 * monitorJob are written only under connectLock and only while startGeneration is still current,
 * so a stale attempt never overwrites a newer start or stop.
 */
package app.vpn

import com.galnemex.mikrotik.R
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import java.io.BufferedReader
import java.io.StringReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

private suspend fun TunnelManager.startTunnel(
    configText: String,
    requestedVpnSession: ActiveVpnSession,
    startGeneration: Long,
    rawEndpointHost: String?,
    endpointPort: Int?,
) {
    var startedTunnel: VpnTunnelAdapter? = null
    try {
        val cfg = Config.parse(BufferedReader(StringReader(configText)))
        val newTunnel = VpnTunnelAdapter(this, requestedVpnSession.tunnelName)

        // Bring the tunnel straight UP with the parsed configuration.
        backend.setState(newTunnel, Tunnel.State.UP, cfg)
        // This is recorded only after setState returns, so the catch block tears down a tunnel
        // only if it was actually brought up.
        startedTunnel = newTunnel

        if (!isCurrentGeneration(startGeneration)) {
            stopTunnelIfChanged(newTunnel, requestedVpnSession)
            return
        }
        // The generation is checked again under the lock because another call can change it
        // between the unlocked check above and this point.
        connectLock.withLock {
            if (isCurrentGeneration(startGeneration)) {
                tunnel = newTunnel
            }
        }

        // Wait up to 20s for real packet traffic through the tunnel interface.
        val packetsSeen = waitForTraffic(newTunnel, 20000L)
        if (!isCurrentGeneration(startGeneration)) {
            stopTunnelIfChanged(newTunnel, requestedVpnSession)
            return
        }

        if (!packetsSeen) {
            // No packets — read last statistics for diagnostics, then tear down.
            val lastStatistics = readStatistics(newTunnel)
            backend.setState(newTunnel, Tunnel.State.DOWN, null)
            connectLock.withLock {
                if (isCurrentGeneration(startGeneration)) {
                    tunnel = null
                    config = null
                    val message = context.getString(R.string.vpn_error_handshake_timeout)
                    val stageLabel = context.getString(R.string.vpn_diag_stage_wait_server)
                    val diag = buildDiagnosticWithDefaults(
                        message = message,
                        stage = stageLabel,
                        statistics = lastStatistics,
                        timeoutMs = 20000L,
                    )
                    stateFlow.value = ErrorState(diag, requestedVpnSession)
                }
            }
            return
        }

        // Check whether the router's endpoint answers at all.
        val probe = if (rawEndpointHost != null && endpointPort != null) {
            waitForEndpoint(rawEndpointHost, endpointPort, 25000L)
        } else {
            EndpointProbe()
        }
        if (!isCurrentGeneration(startGeneration)) {
            stopTunnelIfChanged(newTunnel, requestedVpnSession)
            return
        }

        if (probe.reachable) {
            connectLock.withLock {
                if (isCurrentGeneration(startGeneration)) {
                    stateFlow.value = ConnectedState(requestedVpnSession)
                    // Any earlier monitor is cancelled before the new one starts, which keeps a
                    // single monitorJob per connected session.
                    monitorJob?.cancel()
                    monitorJob = scope.launch(Dispatchers.IO) {
                        monitorEndpoint(rawEndpointHost, endpointPort)
                    }
                }
            }
            return
        }

        // This is reached when traffic flowed but the endpoint never answered within 25s. The
        // diagnostic records host:port, the probe attempts and the last probe error.
        val lastStatistics = readStatistics(newTunnel)
        backend.setState(newTunnel, Tunnel.State.DOWN, null)
        connectLock.withLock {
            if (isCurrentGeneration(startGeneration)) {
                tunnel = null
                config = null
                val message = context.getString(R.string.vpn_error_router_unreachable)
                val stageLabel = context.getString(R.string.vpn_diag_stage_verify_router)
                val diag = buildDiagnosticWithDefaults(
                    message,
                    stageLabel,
                    "$rawEndpointHost:$endpointPort",
                    lastStatistics,
                    probe.attempts,
                    25000L,
                    probe.lastError,
                    context.getString(R.string.vpn_diag_cause_router_warmup),
                )
                stateFlow.value = ErrorState(diag, requestedVpnSession)
            }
        }
    } catch (e: Exception) {
        val started = startedTunnel
        if (started != null) {
            // A current attempt is set DOWN directly, while a superseded one goes through
            // stopTunnelIfChanged instead. Both paths are wrapped in runCatching, so a teardown
            // failure cannot skip publishing the error state below.
            if (isCurrentGeneration(startGeneration)) {
                runCatching { backend.setState(started, Tunnel.State.DOWN, null) }
            } else {
                runCatching { stopTunnelIfChanged(started, requestedVpnSession) }
            }
        }
        connectLock.withLock {
            if (isCurrentGeneration(startGeneration)) {
                tunnel = null
                config = null
                val message = context.getString(R.string.vpn_error_start_failed)
                val stageLabel = context.getString(R.string.vpn_diag_stage_start_tunnel)
                val diag = buildDiagnosticWithDefaults(
                    message = message,
                    stage = stageLabel,
                    detail = TunnelManager.describeError(e),
                )
                stateFlow.value = ErrorState(diag, requestedVpnSession)
            }
        }
    }
}
