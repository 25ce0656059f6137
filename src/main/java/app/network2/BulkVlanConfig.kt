/*
 * Gathers the settings for building a range of VLAN IDs on one parent interface. Boolean flags
 * select which extra items go with each VLAN.
 */
package app.network2

data class BulkVlanConfig(
    val vlanIdFrom: Int,
    val vlanIdTo: Int,
    val parentInterface: String,
    val ipTemplate: String,
    val enableIpAddress: Boolean,
    val enableIpPool: Boolean,
    val enableDhcpServer: Boolean,
    val enableDhcpNetwork: Boolean,
    val enableHotspot: Boolean,
    val enableNatMasquerade: Boolean,
    val natOutInterface: String?,
    val mtu: Int?,
    val useServiceTag: Boolean,
    val commentPrefix: String,
    val hotspotServerProfile: String?,
    val newHotspotProfileName: String?
)
