/*
 * Immutable record of one VPN entry: its credentials, the router it is linked to, and optional
 * protocol and port fields. Data-class equality and copy() cover every field, and schemaVersion
 * defaults to 1.
 */
package app.settings2

data class VpnEntry(
    val id: String,
    val label: String,
    val serverAddress: String,
    val username: String,
    val password: String,
    val routerId: String?,
    val routerIdentityKey: String? = null,
    val routerLabel: String?,
    val wireguardConfig: String? = null,
    val mikrotikIfaceName: String? = null,
    val l2tpServer: String? = null,
    val relayPort: Int? = null,
    val winboxPort: Int? = null,
    val webfigPort: Int? = null,
    val schemaVersion: Int = 1,
    val secretRecoveryRequired: Boolean = false,
)
