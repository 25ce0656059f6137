/*
 * Orders hotspot hosts, map entries or active sessions by a key chosen by mode; null numbers count
 * as 0 and null text as empty, and the mode must match the element type or the cast throws.
 */
package ui.hotspot

import app.network2.ActiveSession
import app.network2.HotspotHost

// Modes 0-5 compare hosts (4 compares map entries by their Int value), the rest compare active sessions.
// Name sorts are ascending; the other sorts are descending.
class SortComparator(private val mode: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (mode) {
            0 -> compareValues(
                ((a as HotspotHost).macAddress ?: "").lowercase(),
                ((b as HotspotHost).macAddress ?: "").lowercase()
            )
            // Passing b before a makes the order descending: 500 bytes sorts ahead of 20.
            1 -> compareValues((b as HotspotHost).bytesIn ?: 0L, (a as HotspotHost).bytesIn ?: 0L)
            2 -> compareValues((b as HotspotHost).bytesOut ?: 0L, (a as HotspotHost).bytesOut ?: 0L)
            3 -> compareValues((b as HotspotHost).server ?: "", (a as HotspotHost).server ?: "")
            // Entries with the largest Int value come first; a value that is not an Int throws.
            4 -> compareValues((b as Map.Entry<*, *>).value as Int, (a as Map.Entry<*, *>).value as Int)
            // Total traffic, in plus out, largest first.
            5 -> {
                val second = b as HotspotHost
                val first = a as HotspotHost
                compareValues(
                    (second.bytesIn ?: 0L) + (second.bytesOut ?: 0L),
                    (first.bytesIn ?: 0L) + (first.bytesOut ?: 0L)
                )
            }
            6 -> {
                val second = b as ActiveSession
                val first = a as ActiveSession
                compareValues(
                    (second.bytesIn ?: 0L) + (second.bytesOut ?: 0L),
                    (first.bytesIn ?: 0L) + (first.bytesOut ?: 0L)
                )
            }
            7 -> compareValues(
                ((a as ActiveSession).user ?: "").lowercase(),
                ((b as ActiveSession).user ?: "").lowercase()
            )
            // Unlike the other non-name keys, uptime sorts ascending, shortest session first.
            8 -> compareValues(parseUptime((a as ActiveSession).uptime), parseUptime((b as ActiveSession).uptime))
            9 -> compareValues((b as ActiveSession).bytesIn ?: 0L, (a as ActiveSession).bytesIn ?: 0L)
            10 -> compareValues((b as ActiveSession).bytesOut ?: 0L, (a as ActiveSession).bytesOut ?: 0L)
            else -> compareValues((b as ActiveSession).address ?: "", (a as ActiveSession).address ?: "")
        }
    }
}

/**
 * Seconds in a RouterOS uptime such as "1w2d03:04:05" or "3h12m5s"; text that does not parse
 * counts as 0.
 */
private fun parseUptime(text: String?): Long {
    if (text.isNullOrBlank()) return 0L
    var total = 0L
    // For "1w2d03:04:05" this adds 604800 + 172800 = 777600; the clock part has no unit letters,
    // so it matches nothing here.
    Regex("(\\d+)([wdhms])").findAll(text).forEach { m ->
        val n = m.groupValues[1].toLong()
        total += n * when (m.groupValues[2]) { "w" -> 604800L; "d" -> 86400L; "h" -> 3600L; "m" -> 60L; else -> 1L }
    }
    // A trailing clock part "hh:mm:ss" after the week and day counts.
    Regex("(\\d+):(\\d+):(\\d+)$").find(text)?.let { m ->
        total += m.groupValues[1].toLong() * 3600L + m.groupValues[2].toLong() * 60L + m.groupValues[3].toLong()
    }
    // The clock part adds 3*3600 + 4*60 + 5 = 11045, giving 788645; "3h12m5s" gives 10800 + 720 +
    // 5 = 11525.
    return total
}
