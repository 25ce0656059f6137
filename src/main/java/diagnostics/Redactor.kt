/*
 * Keeps a value only when LABEL_PATTERN matches the whole string, because Regex.matches needs a
 * full match. Any extra character turns it into the REDACTED marker.
 */
package diagnostics

/**
 * Keeps report values to plain labels: anything else becomes "[REDACTED]", so addresses, names
 * and secrets never reach a shared report.
 */
class Redactor {
    fun redact(value: String): String = if (LABEL_PATTERN.matches(value)) value else REDACTED

    companion object {
        const val REDACTED = "[REDACTED]"
        /** Codes: upper case, digits and _ . : - , up to 64 characters. */
        val NAME_PATTERN: Regex get() = diagnostics.NAME_PATTERN
    }
}
