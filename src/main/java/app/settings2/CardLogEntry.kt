package app.settings2

/**
 * Holds the count, date, profile, prefix and event id of one card log record.
 */
data class CardLogEntry(@JvmField val count: Int, val date: String, val profile: String, val prefix: String, val eventId: String)
