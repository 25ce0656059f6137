/*
 * Pairs a MAC address with an optional IP address and physical port.
 */
package app.router

data class PassiveOfferLog(
    val macAddress: String,
    val ipAddress: String?,
    val physicalPort: String?,
)
