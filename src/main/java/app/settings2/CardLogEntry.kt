package app.settings2

/**
 * Holds the date, count, profile, prefix and event id of one card log record.
 */
internal data class CardLogEntry(val date: String, val count: Int, val profile: String, val prefix: String, val eventId: String)
