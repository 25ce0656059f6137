/*
 * Holds one device user's identity, profile, traffic counters, limits and active-session fields,
 * and computes how many bytes remain under its total limit.
 */
package app.network2

data class MacDeviceUser(
    val backend: ConnectionMode,
    val deviceId: String,
    val macAddress: String,
    val profile: String,
    val server: String,
    val disabled: Boolean,
    val bytesIn: Long,
    val bytesOut: Long,
    val limitBytesTotal: Long,
    val uptime: String?,
    val limitUptime: String,
    val comment: String,
    val active: Boolean,
    val activeAddress: String,
    val activeLoginBy: String,
    val profileState: String = "",
    val expiresAt: String = "",
    val transferLimitBytes: Long? = null
) {
    // Bytes left before the total limit is reached; null when no limit is set.
    val getRemainingBytes: Long?
        get() {
            // A zero or negative limit counts as no limit.
            if (limitBytesTotal <= 0L) return null
            val remaining = limitBytesTotal - (bytesIn + bytesOut)
            // Clamps at zero once usage passes the limit; for example, a limit of 1000 with 700 in
            // and 500 out gives -200, which becomes 0.
            return if (remaining >= 0L) remaining else 0L
        }
}
