package app.reports

import app.settings2.AuditEvent

/**
 * Pairs an audit entry with a flag telling whether it records a deletion.
 */
data class ReportEvent(
    val entry: AuditEvent,
    val deleted: Boolean,
)
