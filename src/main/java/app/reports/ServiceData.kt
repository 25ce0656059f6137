/*
 * Report data for one service; the defaults mean nothing is loaded yet, live counts are absent and
 * marked stale, and timestamps are zero.
 */
package app.reports

import app.settings2.CacheEntry

data class ServiceData(
    val generated: CacheEntry = CacheEntry(),
    val deleted: CacheEntry = CacheEntry(),
    val live: LiveCounts? = null,
    val liveStale: Boolean = true,
    val isLoaded: Boolean = false,
    val isComplete: Boolean = false,
    val lastUpdated: Long = 0,
    val liveUpdatedAt: Long = 0
)
