package app.network2

/** A row of the router's system log. */
data class SystemLogEntry(
    val time: String,
    val topics: String,
    val message: String,
)
