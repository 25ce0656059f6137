package app.network2

/**
 * A RouterOS User Manager limitation with its download, upload, transfer,
 * uptime and rate limits; [raw] holds the row's original properties.
 */
data class UserLimitation(
    val name: String,
    val id: String?,
    val downloadLimit: String?,
    val uploadLimit: String?,
    val transferLimit: String?,
    val uptimeLimit: String?,
    val rateLimit: String?,
    val raw: Map<String, String>,
)
