/*
 * Named totals of generated, deleted and unverified deleted items for a report.
 */
package app.reports

data class ReportProfile(
    val name: String,
    val generated: Long,
    val deleted: Long,
    val unverifiedDeleted: Long
)
