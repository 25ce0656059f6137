package firewall

/**
 * Form data for the firewall rule editor.
 */
data class RuleForm(
    val id: String? = null,
    val chain: String,
    val action: String = "",
    val srcAddress: String = "",
    val dstAddress: String = "",
    val protocol: String = "",
    val srcPort: String = "",
    val dstPort: String = "",
    val inInterface: String = "",
    val outInterface: String = "",
    val comment: String = "",
    val disabled: Boolean = false,
    val log: Boolean = false,
    val logPrefix: String = "",

    val jumpTarget: String = "",

    val toAddresses: String = "",
    val toPorts: String = "",

    val newMss: String = "",

    val newConnectionMark: String = "",
    val newPacketMark: String = "",
    val newRoutingMark: String = "",

    val newDscp: String = "",

    val newTtl: String = "",

    val passthrough: Boolean = true,
    val connectionState: String = "",
    val ruleType: FirewallTab,
) {
    /** A form for an existing rule carries its id; a new rule has none. */
    val isEdit: Boolean get() = id != null
}
