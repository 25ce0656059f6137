package app.network2

/**
 * The phone's check of the access point's web page: the port answered, the HTTP server responded,
 * and the page is ready to open. All false until checked.
 */
data class ApWebCheck(
    val reachable: Boolean = false,
    val responded: Boolean = false,
    val ready: Boolean = false,
)
