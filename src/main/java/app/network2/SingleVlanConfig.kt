/*
 * Immutable settings for one VLAN: its identity and interface fields, then flags for optional
 * address, pool, DHCP, NAT and hotspot setup.
 */
package app.network2

/**
 * Only disabled has a default, so every other field, nullable ones included, must be passed
 * explicitly.
 */
data class SingleVlanConfig(
    val name: String,
    val vlanId: Int,
    val parentInterface: String,
    val comment: String?,
    val mtu: Int?,
    val useServiceTag: Boolean,
    val disabled: Boolean = false,

    val enableIpAddress: Boolean,
    val ipAddress: String,
    val enableIpPool: Boolean,
    val enableDhcpServer: Boolean,
    val enableDhcpNetwork: Boolean,
    val enableNatMasquerade: Boolean,
    val natOutInterface: String?,

    val enableHotspot: Boolean,
    val hotspotServerProfile: String?,

    val newHotspotProfileName: String?
)
