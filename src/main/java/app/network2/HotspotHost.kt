/*
 * Holds one hotspot host record as nullable typed fields, alongside an untyped raw map.
 */
package app.network2

/**
 * Every typed field is nullable, so an absent value stays null; only raw must be given.
 */
data class HotspotHost(
    val id: String?,
    val macAddress: String?,
    val address: String?,
    val toAddress: String?,
    val server: String?,
    val uptime: String?,
    val idleTime: String?,
    val idleTimeout: String?,
    val keepaliveTimeout: String?,
    val bytesIn: Long?,
    val bytesOut: Long?,
    val packetsIn: Long?,
    val packetsOut: Long?,
    val comment: String?,
    val authorized: Boolean?,
    val bypassed: Boolean?,
    val foundBy: String?,
    val dhcp: Boolean?,
    val hostname: String?,
    val raw: Map<*, *>
)
