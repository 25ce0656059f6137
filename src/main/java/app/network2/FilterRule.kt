package app.network2

/**
 * One /ip/firewall/filter rule as MikroTikService.getFirewallFilters reads it. Every field is
 * nullable so a rule can be built when keys are absent; raw keeps the router's whole row.
 */
data class FilterRule(
    val id: String?, val chain: String?, val action: String?,
    val srcAddress: String?, val dstAddress: String?,
    val protocol: String?, val srcPort: String?, val dstPort: String?,
    val inInterface: String?, val outInterface: String?,
    val comment: String?, val disabled: Boolean?,
    val bytes: Long?, val packets: Long?,
    val log: Boolean?, val logPrefix: String?, val connectionState: String?,
    val raw: Map<String, String>
)
