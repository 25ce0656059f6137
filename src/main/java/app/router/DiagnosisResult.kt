/*
 * Holds a router name and findings; toString hides both fields.
 */
package app.router

internal data class DiagnosisResult(
    val routerName: String,
    val report: List<DiagnosisFinding>
) {
    override fun toString(): String = "[REDACTED_H2_FIELD_RESULT]"
}
