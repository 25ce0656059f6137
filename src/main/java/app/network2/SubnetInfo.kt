package app.network2

/**
 * A VLAN's IPv4 network worked out from its address/prefix: the network address, the gateway (the
 * address as given) and the pool range on the larger side of the gateway.
 */
data class SubnetInfo(
    val prefix: Int,
    val networkAddr: String,
    val gateway: String,
    val poolStart: String,
    val poolEnd: String,
)
