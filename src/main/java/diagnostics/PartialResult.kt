/*
 * Probe result that carries a possibly null value, its evidence, and the codes of evidence that
 * was not collected.
 */
package diagnostics

data class PartialResult(
    val value: Any?,
    val evidence: List<Evidence>,
    val missingEvidenceCodes: Set<String>,
) : ProbeResult<Nothing> {
    override fun toString(): String =
        "Partial(value=$value, evidence=$evidence, missingEvidenceCodes=$missingEvidenceCodes)"
}
