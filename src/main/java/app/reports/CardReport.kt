/*
 * Immutable value bundling report totals, profile and event lists, an undated count, and
 * aggregated totals with their flag.
 */
package app.reports

data class CardReport(val generated: Long, val deleted: Long, val unverifiedDeleted: Long, val profiles: List<ReportProfile>, val events: List<ReportEvent>, val undated: Int, val aggregatedGenerated: Long, val aggregatedDeleted: Long, val aggregatedUnverifiedDeleted: Long, val includesAggregates: Boolean)
