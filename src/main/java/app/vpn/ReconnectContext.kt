package app.vpn

/**
 * What a reconnect needs: the config text, the session to restore and an optional host and port to
 * verify.
 */
data class ReconnectContext(
    val configText: String,
    val session: ActiveVpnSession,
    val verifyHost: String?,
    val verifyPort: Int?,
    /** Restarts tried since the tunnel last carried traffic. */
    val totalReconnectAttempts: Int = 0,
)
