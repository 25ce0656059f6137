/*
 * Two suspending helpers that run on an open RouterOS API session. One removes a WireGuard
 * interface and wraps what was taken off in a VpnTunnel. The other polls the L2TP client until it
 * runs or the attempts run out.
 */
package app.settings2

import app.mikrotik.api.RouterOsApiSession
import app.vpn.AmneziaHealthResult
import app.vpn.VpnTunnel
import app.vpn.l2tpRunning
import app.vpn.takeOffWireguard
import kotlinx.coroutines.delay

/**
 * The router steps that VpnSessionManager takes after a commit by default (its constructor names
 * them; the first commit holds no body): a WireGuard tunnel the server retired, or one left by a
 * failed commit, is taken off the router; an L2TP client is waited for until it runs.
 */
object AmneziaBootstrapRetryCoordinator {
    /** Takes the WireGuard tunnel [interfaceName] off the router (address, peers, interface). */
    suspend fun getAmneziaTunnel(session: RouterOsApiSession, interfaceName: String): VpnTunnel =
        VpnTunnel(interfaceName, takeOffWireguard(session, interfaceName))

    /** Waits up to 30 s for the VPN's L2TP client to run. */
    suspend fun awaitAmneziaHealth(session: RouterOsApiSession): AmneziaHealthResult {
        // There are fifteen checks with 2 s between them: 14 pauses give 28 s of waiting, plus the
        // time the checks themselves take.
        repeat(15) { attempt ->
            if (l2tpRunning(session)) return AmneziaHealthResult(true)
            // There is no pause after the 15th check, so a final failure returns at once.
            if (attempt < 14) delay(2_000)
        }
        return AmneziaHealthResult(false, "The VPN's L2TP client is not running")
    }
}
