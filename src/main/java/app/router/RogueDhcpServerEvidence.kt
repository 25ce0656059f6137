/*
 * Describes a DHCP server found by MAC, with optional addresses, bridge, port, quarantine and
 * blocked-packet count.
 */
package app.router

data class RogueDhcpServerEvidence(
    val macAddress: String,
    val ipAddress: String?,
    val managementIpAddress: String?,
    val bridge: String?,
    val physicalPort: String?,
    val quarantined: Boolean,
    val blockedPackets: Long
)
