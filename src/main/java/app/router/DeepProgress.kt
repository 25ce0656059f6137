package app.router

/**
 * completed counts finished steps out of total; section names the current one.
 */
data class DeepProgress(val completed: Int, val total: Int, val available: Int, val section: String) {
    /** The share of finished steps, 0 when there are none to do. */
    val fraction: Float
        get() = if (total <= 0) 0f else completed.toFloat() / total
}
