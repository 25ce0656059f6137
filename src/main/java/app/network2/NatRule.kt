/*
 * Holds one NAT rule's fields, every one nullable, alongside the untyped raw map.
 */
package app.network2

/**
 * The byte and packet counters are Long; all other fields are strings or Booleans.
 */
data class NatRule(
    val id: String?, val chain: String?, val action: String?,
    val srcAddress: String?, val dstAddress: String?,
    val protocol: String?, val srcPort: String?, val dstPort: String?,
    val toAddresses: String?, val toPorts: String?,
    val inInterface: String?, val outInterface: String?,
    val comment: String?, val disabled: Boolean?,
    val bytes: Long?, val packets: Long?,
    val log: Boolean?, val logPrefix: String?, val raw: Map<*,*>
)
