/*
 * Describes one blocking rule by id, MAC, IP range, chain and action.
 */
package app.network2

data class RogueBlockEntry(
    val id: String,
    val macAddress: String?,
    val ipRange: String?,
    val comment: String?,
    val chain: String,
    val action: String
)
