/*
 * Turns a typed amount and unit into whole seconds. It uses BigDecimal so that fractions such as
 * 1.5 multiply exactly before rounding.
 */
package ui.hotspot

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Seconds in an uptime limit typed as [value] in [unit], e.g. "1.5" hours gives 5400. A blank,
 * negative or malformed value throws, which the duration field shows as an error.
 */
internal fun parseDuration(value: String, unit: DurationUnit): Long {
    // A blank or non-numeric string makes the BigDecimal constructor throw NumberFormatException.
    val amount = BigDecimal(value.trim())
    require(amount.signum() >= 0) { "Negative duration" }
    val secondsPerUnit = when (unit) {
        DurationUnit.Days -> 86_400L
        DurationUnit.Hours -> 3_600L
        DurationUnit.Minutes -> 60L
        DurationUnit.Seconds -> 1L
    }
    // HALF_UP rounds to whole seconds: 0.01 minutes is 0.6 s and becomes 1. longValueExact throws
    // ArithmeticException when the result does not fit a Long.
    return amount.multiply(BigDecimal.valueOf(secondsPerUnit)).setScale(0, RoundingMode.HALF_UP).longValueExact()
}
