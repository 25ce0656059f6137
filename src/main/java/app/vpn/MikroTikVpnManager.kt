package app.vpn

import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config

/**
 * Brings a WireGuard tunnel up from a config text with the device's backend.
 */
internal object MikroTikVpnManager {
    class ConnectResult(val success: Boolean, val tunnel: VpnTunnelAdapter?, val error: Throwable?)

    /**
     * Parses [configText] and brings the tunnel [tunnelName] up. When an endpoint is expected,
     * the config's first peer must point at it, so a config meant for another server is refused.
     */
    fun connect(
        manager: TunnelManager,
        backend: Backend,
        configText: String,
        tunnelName: String,
        expectedEndpointHost: String?,
        expectedEndpointPort: Int?,
    ): ConnectResult = try {
        val config = Config.parse(configText.byteInputStream())
        if (expectedEndpointHost != null) {
            val endpoint = config.peers.firstOrNull()?.endpoint?.orElse(null)
            require(
                endpoint != null && endpoint.host.equals(expectedEndpointHost, ignoreCase = true) &&
                    (expectedEndpointPort == null || endpoint.port == expectedEndpointPort)
            ) { "The VPN configuration points at another endpoint" }
        }
        val tunnel = VpnTunnelAdapter(manager, tunnelName)
        backend.setState(tunnel, Tunnel.State.UP, config)
        ConnectResult(true, tunnel, null)
    } catch (error: Exception) {
        ConnectResult(false, null, error)
    }
}
