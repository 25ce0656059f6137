/*
 * Names the tunnel for the WireGuard backend and, on a DOWN report while the manager is connected,
 * clears its tunnel, config and connect job and sets it disconnected.
 */
package app.vpn

import com.wireguard.android.backend.Tunnel

internal class VpnTunnelAdapter(
    private val controller: TunnelManager,
    private val tunnelName: String,
) : Tunnel {
    override fun getName(): String = tunnelName

    override fun onStateChange(newState: Tunnel.State) {
        if (newState == Tunnel.State.DOWN) {
            val currentState = controller._state.value
            // A DOWN in any other state is ignored.
            if (currentState is ConnectedState) {
                controller.generation.incrementAndGet()
                controller.tunnel = null
                controller.config = null
                controller.connectJob?.cancel()
                controller._state.value = DisconnectedState
            }
        }
    }
}
