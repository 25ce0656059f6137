/*
 * Pairs an AuditSource kind with a CardLogEntry, and status is "confirmed" unless given.
 */
package app.settings2

data class RouterRecord(
    val kind: AuditSource,
    val entry: CardLogEntry,
    val status: String = "confirmed"
)
