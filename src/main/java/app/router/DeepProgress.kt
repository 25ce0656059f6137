package app.router

/**
 * completed counts finished steps out of total; section names the current one.
 */
data class DeepProgress(val completed: Int, val total: Int, val available: Int, val section: String)
