/*
 * Describes one DHCP server entry, keeping its raw field map alongside.
 */
package app.network2

data class DhcpServer(
    val id: String?,
    val name: String,
    val raw: Map<String, Any?>,
    val interfaceName: String = "",
    val addressPool: String? = null,
    val disabled: Boolean = false
)
