/*
 * Describes one connected client, with all of its fields, including signal and rates, kept as
 * text.
 */
package app.network2

data class ClientInfo(
    val macAddress: String,
    val ipAddress: String,
    val signalStrength: String,
    val txRate: String,
    val rxRate: String,
    val uptime: String,
    val interfaceName: String
)
