/*
 * Turns RouterOS uptime text into a count of seconds.
 */
package parsing

/** RouterOS durations as printed in uptime fields. */
object DurationParser {
    /**
     * Every part is optional but their order is fixed, so "3h12m" matches and "12m3h" does not.
     */
    private val FULL = Regex("(?:(\\d+)w)?(?:(\\d+)d)?(?:(\\d+)h)?(?:(\\d+)m)?(?:(\\d+)s)?(?:(\\d+):(\\d+):(\\d+))?")

    /**
     * Seconds in a RouterOS duration such as "1w2d03:04:05" or "3h12m5s"; null when the text is
     * missing, blank or not of that shape, so a caller can tell an unread uptime from zero.
     */
    fun parse(text: String?): Long? {
        val value = text?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val match = FULL.matchEntire(value) ?: return null
        // Groups that did not match give empty text, which counts as 0.
        val parts = match.groupValues.drop(1).map { it.toLongOrNull() ?: 0L }
        // "1w2d03:04:05" gives 604,800 + 172,800 + 10,800 + 240 + 5 = 788,645 seconds.
        return parts[0] * 604_800L + parts[1] * 86_400L + parts[2] * 3_600L + parts[3] * 60L + parts[4] +
            parts[5] * 3_600L + parts[6] * 60L + parts[7]
    }
}
