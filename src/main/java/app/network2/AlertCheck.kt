package app.network2

/**
 * One reading of a router for the alerts screen: its health, its interfaces and how many hotspot
 * and PPP sessions are active.
 */
data class AlertCheck(
    val health: RouterHealth,
    val interfaces: List<InterfaceStatus>,
    val hotspotActive: Int,
    val pppActive: Int,
)
