package diagnostics

val NAME_PATTERN = Regex("[A-Z0-9][A-Z0-9_.:-]{0,63}")
val HASH_PATTERN = Regex("[a-f0-9]{64}")
val LABEL_PATTERN = Regex("[A-Z0-9][A-Z0-9_.:|-]{0,127}")

/**
 * Copies the evidence, replacing a value that is not a plain label with "[REDACTED]".
 */
internal fun Evidence.redact(): ReportEvidence {
    // Only values made entirely of upper-case letters, digits and the label punctuation, up to 128
    // characters, are kept.
    val value = Redactor().redact(this.value)
    // The redacted value is checked again before the copy is built.
    require(value == Redactor.REDACTED || LABEL_PATTERN.matches(value))
    return ReportEvidence(
        code, source, value, freshness, observedAtEpochMs,
        nativePath, nativeFields, additionalNativePaths
    )
}
