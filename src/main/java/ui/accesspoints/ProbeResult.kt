package ui.accesspoints

import app.network2.ClientInfo

/**
 * Result of probing one device, holding the credentials used, the clients found, any error and the
 * raw responses.
 */
data class ProbeResult(
    val deviceIp: String,
    val deviceName: String,
    val usernameUsed: String,
    val passwordUsed: String,
    val identity: String,
    val wirelessMode: String,
    val connectedClientMacs: Set<String>,
    val clientDetails: List<ClientInfo>,
    val error: String?,
    val durationMs: Long,
    val protocol: String,
    val vendor: String,
    val rawResponses: Map<String, String>
)
