package diagnostics

val NAME_PATTERN = Regex("[A-Z0-9][A-Z0-9_.:-]{0,63}")
val HASH_PATTERN = Regex("[a-f0-9]{64}")
val LABEL_PATTERN = Regex("[A-Z0-9][A-Z0-9_.:|-]{0,127}")

/**
 * Copies the evidence, replacing a value that is not a plain label with "[REDACTED]".
 */
fun Evidence.redact(): ReportEvidence {
    // Only values made entirely of upper-case letters, digits and the label punctuation, up to 128
    // characters, are kept.
    val value = if (LABEL_PATTERN.matches(this.value)) this.value else "[REDACTED]"
    // The redacted value is checked again before the copy is built.
    ActivityFinder.validate(value)
    return ReportEvidence(
        code, source, value, freshness, observedAtEpochMs,
        endpoint, nativeType, additionalNativeEntries
    )
}
