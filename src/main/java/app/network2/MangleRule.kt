/*
 * Carries one mangle firewall rule. Every parsed field is nullable, and byte and packet counters
 * sit beside the raw field map.
 */
package app.network2

data class MangleRule(
    val id: String?,
    val chain: String?,
    val action: String?,
    val srcAddress: String?,
    val dstAddress: String?,
    val protocol: String?,
    val srcPort: String?,
    val dstPort: String?,
    val newMss: String?,
    val passthrough: Boolean?,
    val comment: String?,
    val disabled: Boolean?,
    val bytes: Long?,
    val packets: Long?,
    val raw: Map<String, Any?>
)
