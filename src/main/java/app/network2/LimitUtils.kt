/*
 * Converts user-typed limits to whole storage units (seconds, bytes, bits per second) and back for
 * display. parseQuantity is the shared parser behind validateSchedule, formatDuration and
 * toUnitValue; normalizeDecimal checks plain decimals on its own. Blank, "unlimited" and a typed
 * zero all parse to 0.
 */
package app.network2

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Locale
import java.util.regex.Pattern

/**
 * validateSchedule matches these exactly, so "Monday" is not accepted.
 */
val weekdayNames = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")

/**
 * Returns an error message for the schedule, or null when it is valid.
 */
fun validateSchedule(binding: UmProfileBindingDraft): String? {
    val days = binding.weekdays
    if (binding.limitationId.isBlank()) {
        return "\u0627\u062e\u062a\u0631 \u062a\u062d\u062f\u064a\u062f\u064b\u0627 \u0645\u0646 \u0627\u0644\u0642\u0627\u0626\u0645\u0629"
    }
    // Parsed as durations, so "08:00", "8h" and "28800" all give 28800.
    val start = parseQuantity(binding.fromTime, DeviceModel.DURATION)
    val end = parseQuantity(binding.tillTime, DeviceModel.DURATION)
    return when {
        // Both must lie within one day with start before end: "22:00" to "02:00" (79200 ≥ 7200)
        // fails, as does a blank till time, which parses to 0.
        start == null || end == null || start !in (0..86_399) || end !in (0..86_399) || start >= end ->
            "\u0623\u062f\u062e\u0644 \u0648\u0642\u062a \u0628\u062f\u0627\u064a\u0629 \u0648\u0646\u0647\u0627\u064a\u0629 \u0635\u062d\u064a\u062d\u064a\u0646\u061b \u0627\u0644\u0646\u0647\u0627\u064a\u0629 \u0628\u0639\u062f \u0627\u0644\u0628\u062f\u0627\u064a\u0629"
        // At least one day, each a name from weekdayNames.
        days.isNotEmpty() && weekdayNames.containsAll(days) -> null
        else -> "\u0627\u062e\u062a\u0631 \u064a\u0648\u0645\u064b\u0627 \u0648\u0627\u062d\u062f\u064b\u0627 \u0639\u0644\u0649 \u0627\u0644\u0623\u0642\u0644"
    }
}

/**
 * Under one day becomes HH:MM:SS, e.g. "90m" → 5400 → "01:30:00"; longer or unreadable input such
 * as "2d" comes back unchanged.
 */
fun formatDuration(raw: String): String { 
    return parseQuantity(raw, DeviceModel.DURATION) ?.toLong() 
      ?.takeIf { it in 0..86_399 }
      ?.let { total -> "%02d:%02d:%02d".format( Locale.ROOT, total / 3_600, (total % 3_600) / 60, total % 60 ) }
      ?: raw
 }

/**
 * Normalizes a user-entered decimal: blank gives "0", anything that is not a plain
 * non-negative number or is above 999999999999 gives null.
 */
fun normalizeDecimal(raw: String): String? {
    return if (raw.isBlank()) {
        "0"
    } else if (Pattern.compile("\\d+(?:\\.\\d*)?").matcher(raw.trim().toString()).matches()) {
        // Any zero such as "0.000" becomes "0"; other values drop trailing zeros ("12.50" →
        // "12.5"), and toPlainString keeps "100" from printing as "1E+2".
        raw.trim().toString().toBigDecimalOrNull()
            ?.takeIf { it <= BigDecimal("999999999999") }
            ?.let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
            ?.toPlainString()
    } else {
        null
    }
}

/** 
 * Splits a stored quantity into a display value and the largest unit that divides it evenly.
 **/
fun toUnitValue( raw: String, kind: DeviceModel): UmQuantityDraft { 
    val number = parseQuantity(raw, kind)
    val defaultUnit = when (kind) {
        DeviceModel.SIZE -> "MB"
        DeviceModel.DURATION -> "d"
        DeviceModel.SPEED -> "Mbps"
    }
    // Unreadable text is kept as the value so the input is not lost.
    if (number == null) {
        return UmQuantityDraft(raw, defaultUnit)
    }
    // Zero, including blank or "unlimited", shows as empty.
    if (number == 0L) {
        return UmQuantityDraft("", defaultUnit)
    }
    val (unit, factor) = when (kind) { 
        // GB only for exact multiples of 1073741824, else MB for multiples of 1048576, else bytes;
        // 1610612736 gives "1536" MB.
        DeviceModel.SIZE -> when { number >= 1_073_741_824L && number % 1_073_741_824L == 0L -> "GB" to 1_073_741_824L ; number % 1_048_576L == 0L -> "MB" to 1_048_576L; else -> "B" to 1L }
        // Largest evenly dividing unit: 90000 seconds is not whole days, so "25" h.
        DeviceModel.DURATION -> when { number % 86_400L == 0L -> "d" to 86_400L; number % 3_600L == 0L -> "h" to 3_600L; number % 60L == 0L -> "m" to 60L; else -> "s" to 1L }
        DeviceModel.SPEED -> when { number % 1_000_000L == 0L -> "Mbps" to 1_000_000L; number % 1_000L == 0L -> "Kbps" to 1_000L; else -> "bps" to 1L }
    }
    // The factor always divides number, so UNNECESSARY rounding never throws.
    val quotient = BigDecimal(number).divide(BigDecimal(factor), 8, RoundingMode.UNNECESSARY)
    val value = (if (quotient.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else quotient.stripTrailingZeros()).toPlainString()
    return UmQuantityDraft(value, unit)
}

/**
 * Parse a user-typed quantity into storage unit:
 * DURATION-> seconds
 * SIZE -> bytes
 * SPEED -> bps
 * Blank or "unlimited" -> 0
 * ":" goes to seconds (HH:MM[:SS])
 * Suffix letters w/d/h/m/s are summed for DURATION; SIZE and SPEED take an optional unit suffix
 */
fun parseQuantity(raw: String, kind: DeviceModel): Long? {
    val text = raw.trim().toString()
    if (text.isEmpty() || text.equals("unlimited", ignoreCase = true)) { 
        return 0L
    }
    if (kind == DeviceModel.DURATION) {
        // Needs two or three numeric parts with minutes and seconds at most 59; hours are
        // unbounded, so "25:30" gives 91800 and "1:2:3:4" gives null.
        if (':' in text) {
            return text.split(':')
                .takeIf { it.size in 2..3 }
                ?.map { it.toLongOrNull() ?: return null }
                ?.takeIf { parts -> parts.none { it < 0 } && parts[1] <= 59 && (parts.size != 3 || parts[2] <= 59) }
                ?.let { parts ->
                    runCatching {
                        // Overflow throws here and becomes null.
                        Math.addExact(
                            Math.multiplyExact(parts[0], 3_600L),
                            parts[1] * 60 + if (parts.size > 2) parts[2] else 0L
                        )
                    }.getOrNull()
                }
        }
        val matches = Regex("(\\d+(?:\\.\\d*)?)\\s*([wdhms])", RegexOption.IGNORE_CASE).findAll(text).toList()
        if (matches.isNotEmpty()) {
            // Any text left after removing the unit tokens, as in "1h junk", gives null.
            if (Pattern.compile("(\\d+(?:\\.\\d*)?)\\s*([wdhms])", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                    .matcher(text).replaceAll("").isNotBlank()
            ) {
                return null
            }
            // Sums exactly, so "1h 30m" and "1.5h" both give 5400; a fractional total such as
            // "1.5s" gives null.
            return runCatching {
                matches.fold(BigDecimal.ZERO) { acc, match ->
                    val value = BigDecimal(match.groupValues[1])
                    val factor = when (match.groupValues[2].lowercase(Locale.ROOT)) {
                        "w" -> BigDecimal(604800)
                        "d" -> BigDecimal(86400)
                        "h" -> BigDecimal(3600)
                        "m" -> BigDecimal(60)
                        else -> BigDecimal.ONE
                    }
                    acc + value * factor
                }
                    .longValueExact()
            }.getOrNull()
        }
    }
    val match = Regex("^(\\d+(?:\\.\\d*)?)\\s*([A-Za-z]*)$").matchEntire(text) ?: return null
    val number = match.groupValues[1].toBigDecimalOrNull() ?: return null
    val unit = match.groupValues[2].lowercase(Locale.ROOT)
    val unitMultiplier: Long = when (kind) {
        // Binary multiples: "1.5g" gives 1610612736 bytes.
        DeviceModel.SIZE -> when (unit) {
            "", "b" -> 1L
            "k", "kb", "kib" -> 1_024L
            "m", "mb", "mib" -> 1_048_576L
            "g", "gb", "gib" -> 1_073_741_824L
            "t", "tb", "tib" -> 1_099_511_627_776L
            else -> return null
        }
        // A bare number is seconds; any other letter here is not a duration unit.
        DeviceModel.DURATION -> if (unit.isEmpty()) 1L else return null
        DeviceModel.SPEED -> when (unit) {
            "", "bps" -> 1L
            "k", "kbps" -> 1_000L
            "m", "mbps" -> 1_000_000L
            "g", "gbps" -> 1_000_000_000L
            else -> return null
        }
    }
    // Fractional results such as "1.5b", or overflow, give null.
    return runCatching {
        (number * BigDecimal(unitMultiplier)).longValueExact()
    }.getOrNull()
}
