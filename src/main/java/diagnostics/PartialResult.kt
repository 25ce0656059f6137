package diagnostics

/**
 * Holds a value whose evidence is incomplete, together with the codes of the missing evidence.
 */
internal data class PartialResult(
    val value: Any?,
    val evidence: List<Any?>,
    val missingEvidenceCodes: Set<Any?>,
) : ProbeResult {
    override fun toString(): String =
        "Partial(value=$value, evidence=$evidence, missingEvidenceCodes=$missingEvidenceCodes)"
}
