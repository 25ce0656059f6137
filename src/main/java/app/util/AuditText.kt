/*
 * Text helpers for audit entries: normalizing dates and reading the confirmed flag.
 */
package app.util

import app.settings2.CardLogEntry

/**
 * Matches only at the start, accepting T or a space as separator. Any fraction or zone after the
 * seconds is ignored.
 */
private val stampPattern = Regex("^(\\d{4}-\\d{2}-\\d{2})[ T](\\d{2}:\\d{2}:\\d{2})")

/**
 * An audit date as "yyyy-MM-dd HH:mm:ss", the form the audit files are written and sorted in: an
 * ISO stamp ("2024-05-01T10:20:30.000Z") is cut back to it; any other text is only trimmed.
 */
fun String.cleanDate(): String {
    val text = trim()
    val match = stampPattern.find(text) ?: return text
    // Group 1 is the date and group 2 the time, joined with a single space.
    return match.groupValues[1] + " " + match.groupValues[2]
}

/** Whether the entry reports itself confirmed: its prefix field reads "confirmed". */
fun CardLogEntry.isConfirmed(): Boolean = prefix.trim() == "confirmed"
