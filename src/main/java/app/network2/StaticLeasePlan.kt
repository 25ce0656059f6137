package app.network2

/**
 * How to pin a device to an address on the hotspot's DHCP server: the address, the server, and the
 * device's existing lease on that server (its id, whether it is dynamic and its address), if any.
 */
data class StaticLeasePlan(
    val address: String,
    val server: String,
    val leaseId: String?,
    val dynamic: Boolean,
    val currentAddress: String,
)
