package app.vpn

/**
 * The stage of installing a VPN tunnel at which it failed: preparing the peer on the server,
 * configuring the router, activating or committing the peer, saving it on the device, or the
 * health check after it came up.
 */
enum class ErrorStatus {
    PREPARE,
    ROUTER_CONFIG,
    ACTIVATE,
    COMMIT,
    SAVE,
    HEALTH_CHECK,
}
