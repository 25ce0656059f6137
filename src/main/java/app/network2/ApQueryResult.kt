package app.network2

/**
 * Aggregated snapshot of a single AP query.
 */
data class ApQueryResult(
    val apIp: String,
    val apIdentity: String = "",
    val wirelessMode: String = "",
    val frequency: String = "",
    val signalStrength: String = "",
    val platform: String = "",
    val version: String = "",
    val uptime: String = "",
    val txRate: String = "",
    val rxRate: String = "",
    val radioMacAddresses: Set<String> = emptySet(),
    val connectedClientMacs: Set<String> = emptySet(),
    val clientDetails: List<ClientInfo> = emptyList(),
    val clientTableComplete: Boolean = false,
    val error: String? = null,
    val protocol: String,
    val rawResponses: Map<String, String> = emptyMap()
)
