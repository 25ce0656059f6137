/*
 * Holds one diagnostic finding: its severity, a title, the supporting evidence and the advice to
 * give.
 */
package app.router

data class GeneralDiagnosticFinding(
    val severity: FindingSeverity,
    val title: String,
    val evidence: String,
    val advice: String
)
