/*
 * Holds cached card log entries, a completeness flag and pending-operation counts.
 */
package app.settings2

data class CacheEntry(val entries: List<CardLogEntry> = emptyList(), val complete: Boolean = false, val pendingUploads: Int = 0, val uncertainOperations: Int = 0)
