package app.garlerex

/**
 * RouterMetrics — optional metrics for a router. All fields nullable:
 * a null value means it is not available.
 */
data class RouterMetrics(
    val cpuLoadPct: Int? = null,
    val ramUsedPct: Int? = null,
    val activeUsers: Int? = null,
    /** True while the metrics fetch is running. */
    val isLoading: Boolean = false,
    /** True when the last fetch failed. */
    val error: Boolean = false
)
