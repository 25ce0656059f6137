/*
 * Stringifies, trims and lowercases each entry, drops blanks and repeats, then sorts, so equal
 * server sets give equal lists.
 */
package ui.accesspoints

/** DNS server lists compare as sets of trimmed, lowercased addresses; order and case do not count. */
object DnsRules {
    fun normalize(servers: List<*>): List<String> =
        servers.map { it.toString().trim().lowercase() }.filter { it.isNotEmpty() }.distinct().sorted()
}
