/*
 * Pairs a card log entry with a flag telling whether it was deleted.
 */
package app.reports

import app.settings2.CardLogEntry

data class ReportEvent(
    val entry: CardLogEntry,
    val deleted: Boolean,
)
