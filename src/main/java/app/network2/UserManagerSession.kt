/*
 * Holds one session record, with its user, customer, NAS and client addresses, timing, download
 * and upload counts and status, plus the raw reply map.
 */
package app.network2

data class UserManagerSession(
    val id: String?,
    val user: String?,
    val customer: String?,
    val nasIp: String?,
    val nasPort: String?,
    val ipAddress: String?,
    val macAddress: String?,
    val startTime: String?,
    val endTime: String?,
    val uptime: String?,
    val download: Long?,
    val upload: Long?,
    val status: String?,
    val callingStationId: String?,
    val raw: Map<String, String?>
)
