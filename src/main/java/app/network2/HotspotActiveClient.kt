/*
 * Describes one active hotspot session, and every field, including the byte counters, may be null.
 */
package app.network2

data class HotspotActiveClient(
    val id: String?,
    val user: String?,
    val ip: String?,
    val mac: String?,
    val server: String?,
    val uptime: String?,
    val loginBy: String?,
    val bytesIn: Long?,
    val bytesOut: Long?
)
