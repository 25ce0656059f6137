/*
 * Converts money amounts between smallest-unit longs and localized text, and checks user-entered
 * file names, IPv4 addresses, durations and times. Formatting and parsing use the same scale, so a
 * value from parseAmount passed to formatAmount with that scale shows the same amount. The
 * validators either throw IllegalArgumentException through require or return a Boolean.
 */
package app.network2

import java.math.RoundingMode
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

object InputUtils {
    /**
     * Formats an amount stored in its smallest integer unit using the currency's scale and label.
     */
    fun formatAmount(amount: Long, spec: CurrencySpec): String {
        // Uses the device locale, so separators and grouping vary; for example, 1234567 at scale 2
        // shows as 12,345.67 in an English locale.
        val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        val scale = spec.scale
        numberFormat.minimumFractionDigits = scale
        numberFormat.maximumFractionDigits = scale
        numberFormat.isGroupingUsed = true
        return numberFormat.format(BigDecimal.valueOf(amount, scale)) + " " + spec.label
    }

    /**
     * Converts a decimal amount into its smallest integer unit using [scale] decimal places.
     */
    fun parseAmount(scale: Int, raw: String): Long {
        require(scale in 0..6)
        val trimmed = raw.trim()
        // Accept the Arabic decimal separator and commas as decimal points before parsing.
        val withArabicSeparator = trimmed.replace('\u066b', '.')
        // Commas become decimal points rather than grouping marks, so "1,000" parses as 1.000.
        val normalized = withArabicSeparator.replace(',', '.')
        require(!normalized.isBlank()) { "Amount is required" }

        val decimal = normalized.toBigDecimalOrNull() ?: throw IllegalArgumentException("Invalid amount")
        require(decimal.signum() >= 0) { "Amount cannot be negative" }
        // Rounds half up and then shifts the point; for example, "1.005" at scale 2 becomes 1.01
        // and then 101. longValueExact throws if the result does not fit in a Long.
        return decimal.setScale(scale, RoundingMode.HALF_UP).movePointRight(scale).longValueExact()
    }
    fun validateFileName(value: String) {
        // Requires one leading letter or digit, then up to 31 letters, digits, underscores or
        // hyphens, for 1 to 32 characters in all.
        require(Pattern.compile("[A-Za-z0-9][A-Za-z0-9_-]{0,31}").matcher(value).matches()) {
            "\u0627\u0633\u0645 \u0627\u0644\u0645\u0644\u0641: \u0627\u0633\u062a\u062e\u062f\u0645 \u0623\u062d\u0631\u0641\u064b\u0627 \u0625\u0646\u062c\u0644\u064a\u0632\u064a\u0629 \u0648\u0623\u0631\u0642\u0627\u0645\u064b\u0627 \u0648\u0634\u0631\u0637\u0629 \u0641\u0642\u0637 (1\u201332 \u062d\u0631\u0641\u064b\u0627)"
        }
    }
    fun validateIpv4Address(value: String) {
        val parts = value.split('.')
        val valid = parts.size == 4 && parts.all { part ->
            part.isNotEmpty() && part.length <= 3 &&
                part.all { it.isDigit() } && (part.toIntOrNull() ?: -1) in 0..255
        }
        require(valid) { "\u0623\u062f\u062e\u0644 \u0639\u0646\u0648\u0627\u0646 IPv4 \u0635\u062d\u064a\u062d\u064b\u0627 \u0644\u0644\u0645\u0631\u0627\u0642\u0628\u0629" }
    }
    fun isValidDuration(value: String): Boolean {
        // Accepts "0s"; 1 to 999 with no leading zero followed by m, h or d, such as "30m"; days
        // with a clock time, such as "7d 12:00:00"; or a bare clock time.
        if (value == "0s") return true
        if (Pattern.compile("[1-9][0-9]{0,2}[mhd]").matcher(value).matches()) return true
        if (Pattern.compile("[0-9]{1,3}d [0-2][0-9]:[0-5][0-9]:[0-5][0-9]").matcher(value).matches()) return true
        return Pattern.compile("[0-2][0-9]:[0-5][0-9]:[0-5][0-9]").matcher(value).matches()
    }

    fun isValidTimeOrStartup(value: String): Boolean {
        if (value == "startup") return true
        // Hours run from 00 to 23, so "23:59:59" passes and "24:00:00" fails.
        return Pattern.compile("(?:[01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d").matcher(value).matches()
    }
}
