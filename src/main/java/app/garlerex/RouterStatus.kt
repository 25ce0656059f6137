package app.garlerex

import app.settings2.SavedRouter

/**
 * lastCheckedMs is a time in milliseconds; metrics may be null independently of status.
 */
data class RouterStatus(
    val router: SavedRouter,
    val status: CheckStatus,
    val lastCheckedMs: Long,
    /** null when no metrics are available for this router. */
    val metrics: RouterMetrics?
)
