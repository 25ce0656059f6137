/*
 * Holds one queue record, mostly as nullable text, together with its raw source map. The companion
 * helper turns a slash-joined value into two strings.
 */
package app.network2

data class SimpleQueue(
    val id: String?,
    val name: String?,
    val target: String?,
    val maxLimit: String?,
    val burstLimit: String?,
    val burstThreshold: String?,
    val burstTime: String?,
    val limitAt: String?,
    val priority: String?,
    val parent: String?,
    val comment: String?,
    val disabled: Boolean,
    val invalid: Boolean,
    val bytes: String?,
    val packets: String?,
    val rate: String?,
    val queueType: String?,
    val totalMaxLimit: String?,
    val totalBurstLimit: String?,
    val totalBurstThreshold: String?,
    val totalBurstTime: String?,
    val totalLimitAt: String?,
    val totalQueue: String?,
    val raw: Map<String, Any?>
) {
    companion object {
        // Splits "a/b" into (a, b); a single value is used for both halves.
        fun splitOnSlash(s: String?): Pair<String, String> {
            // Null, empty or whitespace-only input gives two empty strings instead of failing.
            if (s.isNullOrBlank()) return Pair("", "")
            // With limit = 2, the split happens only at the first slash, so "1M/2M/3M" gives
            // ("1M", "2M/3M").
            val parts = s.split("/", limit = 2)
            val a = parts.getOrElse(0) { "" }
            // With no slash, parts has one element, so "5M" gives ("5M", "5M"). "5M/" gives ("5M",
            // "").
            val b = parts.getOrElse(1) { parts.getOrElse(0) { "" } }
            return Pair(a, b)
        }
    }
}
