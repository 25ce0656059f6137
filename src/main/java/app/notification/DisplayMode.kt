/*
 * Maps the stored layout preference to a mode. The lookup trims and ignores case, so " Detailed "
 * finds DETAILED, while null, blank or unknown text gives COMPACT.
 */
package app.notification

/**
 * How an alert notification is laid out: DETAILED lists every finding (inbox style), COMPACT joins
 * them into one line. key is the stored preference value.
 */
enum class DisplayMode(val key: String) {
    DETAILED("detailed"),
    COMPACT("compact");

    companion object {
        /** The mode stored as value; anything else is shown compact. */
        fun findMode(value: String?): DisplayMode =
            entries.firstOrNull { it.key.equals(value?.trim(), ignoreCase = true) } ?: COMPACT
    }
}
