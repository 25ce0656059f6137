/*
 * Holds one hotspot session as nullable fields plus a raw string-to-string map.
 */
package app.network2

data class HotspotSession(
    val id: String?,
    val user: String?,
    val nasIp: String?,
    val ipAddress: String?,
    val macAddress: String?,
    val startTime: String?,
    val uptime: String?,
    val download: Long?,
    val upload: Long?,
    val status: String?,
    val raw: Map<String, String>
) {
    /**
     * Prints every field, raw map included, under the label Session rather than the class name.
     */
    override fun toString(): String =
        "Session(id=$id, user=$user, nasIp=$nasIp, ipAddress=$ipAddress, macAddress=$macAddress, " +
            "startTime=$startTime, uptime=$uptime, download=$download, upload=$upload, " +
            "status=$status, raw=$raw)"
}
