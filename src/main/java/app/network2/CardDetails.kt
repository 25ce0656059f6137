package app.network2

/**
 * Nullable totals mean unknown, not zero; rawUserRow keeps the unparsed user row.
 */
data class CardDetails(
    val username: String,
    val customer: String?,
    val profileName: String?,
    val isUsed: Boolean,
    val isExpired: Boolean?,
    val firstUse: String?,
    val totalDownloadBytes: Long?,
    val totalUploadBytes: Long?,
    val sessions: ArrayList<CardSession2>,
    val rawUserRow: Map<String, String?>,
)
