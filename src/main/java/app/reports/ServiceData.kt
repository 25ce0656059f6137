package app.reports

import app.settings2.AuditLoadResult

/**
 * Defaults describe a service not yet loaded: live figures absent and marked stale, timestamps
 * zero.
 */
data class ServiceData(
    val generated: AuditLoadResult = AuditLoadResult(),
    val deleted: AuditLoadResult = AuditLoadResult(),
    val live: LiveCounts? = null,
    val liveStale: Boolean = true,
    val isLoaded: Boolean = false,
    val isComplete: Boolean = false,
    val lastUpdated: Long = 0,
    val liveUpdatedAt: Long = 0
)
