package diagnostics

/**
 * How the app reached the router for a diagnosis: directly on the LAN, through the cloud relay,
 * or through the VPN tunnel. Part of a journey's scope, so evidence read over one path is not
 * trusted for another.
 */
enum class AccessMethod {
    DIRECT,
    CLOUD_RELAY,
    VPN,
    UNKNOWN,
}
