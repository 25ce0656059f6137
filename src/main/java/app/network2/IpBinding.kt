/*
 * Holds one router binding entry with its source server type and the raw field map.
 */
package app.network2

data class IpBinding(
    val id: String?,
    val address: String?,
    val macAddress: String?,
    val server: String?,
    val comment: String?,
    val type: String?,
    val disabled: Boolean?,
    val sourceType: ServerType,
    val raw: Map<String, String?>
)
