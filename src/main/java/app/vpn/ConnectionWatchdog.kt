/*
 * Runs one recovery step on a TunnelManager, chosen by variant: 0 reconnects after a delay, 1 only
 * stops the tunnel, 2 also marks it disconnected, and any other value stops it with a tunnel-lost
 * error state.
 */
package app.vpn

import com.galnemex.mikrotik.R
import kotlinx.coroutines.delay

class ConnectionWatchdog(
    private val manager: TunnelManager,
    private val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                delay(1500)
                // Gives up if the network is down, the state changed during the 1.5 s wait, or no
                // saved connection exists.
                if (!manager.networkAvailable.value || manager._state.value !is DisconnectedState) return
                val info = manager.connectionInfo ?: return
                if (manager.autoRestart && manager._state.value is DisconnectedState) {
                    manager.connect(info.configText, info.session, info.verifyHost, info.verifyPort)
                }
            }
            1 -> {
                manager.stopTunnel()
            }
            2 -> {
                manager.stopTunnel()
                manager._state.value = DisconnectedState
            }
            else -> {
                manager.stopTunnel()
                val msg = manager.context.getString(R.string.vpn_error_tunnel_lost)
                manager._state.value = ErrorState(msg, null)
            }
        }
    }
}
