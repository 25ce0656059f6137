package app.network2

/**
 * Result of pinging one address from the router: replies received of those sent, the loss in
 * whole percent (null when the router gave none) and the average round trip in milliseconds.
 */
data class PingStats(
    val address: String,
    val sent: Int,
    val received: Int,
    val loss: Int?,
    val avgRttMillis: Double?,
    val reachable: Boolean,
)
