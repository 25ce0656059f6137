package app.network2

/**
 * تنبيه DHCP.
 */
data class DhcpAlert(
    val id: String,
    val interfaceName: String,
    val validServer: String,
    val alertTimeout: String?,
    val onAlert: String,
    val disabled: Boolean
)
