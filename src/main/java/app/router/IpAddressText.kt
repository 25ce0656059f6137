/*
 * Two text tests on RouterOS output: isIpAddress screens literal addresses, and pingStatus turns
 * ping reply rows into an ErrorKind.
 */
package app.router

/**
 * Whether text is a literal IPv4 (four dotted numbers 0-255) or IPv6 address, as RouterOS prints
 * them; host and interface names are not.
 */
internal fun isIpAddress(text: String): Boolean {
    val value = text.trim()
    if (value.isEmpty()) return false
    val parts = value.split('.')
    if (parts.size == 4 && parts.all { part -> part.length in 1..3 && part.all { it.isDigit() } && part.toInt() <= 255 }) {
        return true
    }
    // The IPv6 test needs at least two colons and only hex digits, colons and dots, so ::1 passes
    // and text with one colon fails.
    return value.count { it == ':' } >= 2 &&
        value.all { it == ':' || it == '.' || it.isDigit() || it.lowercaseChar() in 'a'..'f' }
}

/**
 * The status of a ping from its reply rows: VERIFIED when an echo came back, FAILED when requests
 * were sent and none came back, UNKNOWN without a count.
 */
internal fun pingStatus(rows: List<Map<String, String?>>): ErrorKind {
    // lastOrNull keeps the count from the latest row that has a number; rows without one are
    // skipped.
    val received = rows.mapNotNull { it["received"]?.trim()?.toIntOrNull() }.lastOrNull()
    val sent = rows.mapNotNull { it["sent"]?.trim()?.toIntOrNull() }.lastOrNull()
    return when {
        (received != null && received > 0) || rows.any { !it["time"].isNullOrBlank() } -> ErrorKind.VERIFIED
        // For example sent=3, received=0 and no time field gives FAILED, while a missing sent
        // count gives UNKNOWN.
        sent != null && sent > 0 && received == 0 -> ErrorKind.FAILED
        else -> ErrorKind.UNKNOWN
    }
}
