/*
 * Holds one active session's fields, each nullable, alongside a raw string-to-string map.
 */
package app.network2

/**
 * As a data class, equality and copy cover every field, raw included.
 */
data class ActiveSession(
    val id: String?,
    val user: String?,
    val address: String?,
    val macAddress: String?,
    val uptime: String?,
    val bytesIn: Long?,
    val bytesOut: Long?,
    val server: String?,
    val loginBy: String?,
    val idleTime: String?,
    val keepaliveTimeout: String?,
    val sessionTimeLeft: String?,
    val limitBytesIn: Long?,
    val limitBytesOut: Long?,
    val limitBytesTotal: Long?,
    val packetsIn: Long?,
    val packetsOut: Long?,
    val raw: Map<String, String>,
)
