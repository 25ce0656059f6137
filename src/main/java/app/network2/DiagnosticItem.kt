package app.network2

/**
 * One line of the diagnostic report's service list: the service title, an optional detail
 * (address, port) and an optional note.
 */
data class DiagnosticItem(
    val title: String,
    val detail: String? = null,
    val note: String? = null,
)
