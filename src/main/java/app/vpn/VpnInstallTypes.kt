package app.vpn

/**
 * The small types of the VPN install (InstallVpnTunnelAction, VpnSessionManager) that the first
 * commit names and does not hold, written from those callers.
 */

/** The stage an install has reached, as InstallVpnTunnelAction reports it to its StatusReporter. */
data class Progress(val stage: ErrorStatus)

/** The router's L2TP client of the VPN: the server's account and its data-plane endpoint host. */
data class L2tpConfig(val username: String, val password: String, val serverAddress: String)

/**
 * The router's WireGuard side of the VPN: the server's endpoint and port, the keys the server made
 * for the router, the router's address on the tunnel and the server's.
 */
data class WireguardConfig(
    val port: Int,
    val interfaceName: String,
    val serverPublicKey: String,
    val presharedKey: String,
    val privateKey: String,
    val mikrotikPublicKey: String,
    val endpoint: String,
    val peerAddress: String,
    val serverAddress: String,
    val clientAddress: String?,
)

/** A health check: [passed], or why not ([message], the server's [errorCode]). */
data class AmneziaHealthResult(val passed: Boolean, val message: String? = null, val errorCode: String? = null)

/** A tunnel interface on the router and whether it was there to take off. */
data class VpnTunnel(val interfaceName: String, val removed: Boolean)
