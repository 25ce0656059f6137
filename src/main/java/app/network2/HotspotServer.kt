package app.network2

/**
 * One hotspot server as /ip/hotspot/print reports it; invalid is the router's own flag for a
 * server it cannot run.
 */
data class HotspotServer(
    val id: String?,
    val name: String,
    val disabled: Boolean,
    val interfaceName: String?,
    val addressPool: String?,
    val profile: String?,
    val addressesPerMac: String?,
    val idleTimeout: String?,
    val keepaliveTimeout: String?,
    val loginTimeout: String?,
    val comment: String?,
    val invalid: Boolean,
)
