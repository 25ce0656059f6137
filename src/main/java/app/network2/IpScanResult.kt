/*
 * One scanned address with optional MAC, time, DNS and NetBIOS fields.
 */
package app.network2

data class IpScanResult(
    val address: String,
    val macAddress: String?,
    val time: String?,
    val dns: String?,
    val netbios: String?,
    val lastSeen: Long,
)
