/*
 * Converts raw RouterOS row text into typed values for the checks: yes/no flags, IPv4 ranges as
 * 32-bit numbers, bit rates with k/M/G suffixes, upload/download limits built on those rates, and
 * a capture-time formatter. Each parser returns null rather than guessing when the text is missing
 * or out of shape.
 */
package diagnostics

import app.topology2.IpAddressUtils

/**
 * A RouterOS flag of a printed row: "true"/"yes" is true, "false"/"no" is false; missing or
 * anything else is null, so a check can tell an unread flag from a false one.
 */
internal fun readBoolean(key: String, row: Map<String, *>): Boolean? =
    when ((row[key] as? String)?.trim()?.lowercase()) {
        "true", "yes" -> true
        "false", "no" -> false
        else -> null
    }

/**
 * The IPv4 addresses an address match covers, as a range of 32-bit values: "a.b.c.d",
 * "a.b.c.d/n" (the whole network) or "a.b.c.d-e.f.g.h". Null for anything else (IPv6, lists,
 * address lists), which a check must treat as unknown.
 */
internal fun String.toIpRange(): LongRange? {
    val text = trim()
    return when {
        '/' in text -> {
            val base = IpAddressUtils.parseIpv4(text.substringBefore('/')) ?: return null
            val bits = text.substringAfter('/').toIntOrNull()?.takeIf { it in 0..32 } ?: return null
            // A /0 prefix gives mask 0, so the range spans every address from 0 to 0xFFFFFFFF.
            val mask = if (bits == 0) 0L else (0xFFFFFFFFL shl (32 - bits)) and 0xFFFFFFFFL
            val start = base and mask
            start..(start or (0xFFFFFFFFL xor mask))
        }
        '-' in text -> {
            val start = IpAddressUtils.parseIpv4(text.substringBefore('-')) ?: return null
            val end = IpAddressUtils.parseIpv4(text.substringAfter('-')) ?: return null
            if (start > end) null else start..end
        }
        else -> IpAddressUtils.parseIpv4(text)?.let { it..it }
    }
}

/**
 * A RouterOS rate in bits per second: digits with an optional k, M or G suffix ("512k", "10M",
 * "1.5G"); "0" means no limit and reads as 0. Null for a missing or unreadable value.
 */
internal fun parseRate(value: String?): Long? {
    // The whole text must match, so "10m", "10 M" or a negative rate gives null. k and K both mean
    // thousand, but M and G must be upper case.
    val match = Regex("(\\d+(?:\\.\\d+)?)([kKMG]?)").matchEntire(value?.trim() ?: return null) ?: return null
    val number = match.groupValues[1].toDoubleOrNull() ?: return null
    val multiplier = when (match.groupValues[2]) {
        "k", "K" -> 1_000L
        "M" -> 1_000_000L
        "G" -> 1_000_000_000L
        else -> 1L
    }
    // "1.5G" becomes 1.5 × 1,000,000,000 = 1,500,000,000. Any fraction left after scaling is cut
    // off, not rounded.
    return (number * multiplier).toLong()
}

/**
 * A queue limit such as max-limit: "upload/download", or one rate for both directions. Null when
 * either part is unreadable.
 */
internal fun parseLimit(value: String?): Pair<Long, Long>? {
    val parts = (value ?: return null).split('/')
    if (parts.size > 2) return null
    val upload = parseRate(parts[0]) ?: return null
    // A single rate fills both directions: "10M" gives 10,000,000 for upload and 10,000,000 for
    // download.
    val download = parseRate(parts.getOrElse(1) { parts[0] }) ?: return null
    return upload to download
}

/** A capture time as "yyyy-MM-dd HH:mm" in the device's time zone. */
fun formatEpochMs(epochMs: Long): String =
    java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(java.util.Date(epochMs))
