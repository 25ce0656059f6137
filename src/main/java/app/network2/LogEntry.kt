package app.network2

/**
 * سطر سجل.
 */
data class LogEntry(
    val id: String?,
    val time: String?,
    val topics: String?,
    val message: String?,
    val raw: Map<String, String>
)
