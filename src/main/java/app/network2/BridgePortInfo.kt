package app.network2

/**
 * منفذ داخل جسر الـ VLAN.
 */
data class BridgePortInfo(
    val id: String?,
    val bridge: String?,
    val interfaceName: String?,
    val comment: String?,
    val disabled: Boolean?,
    val role: String?,
    val status: String?,
    val pathCost: String?,
    val horizon: String?,
    val hw: Boolean?,
    val raw: Map<String, String>
)
