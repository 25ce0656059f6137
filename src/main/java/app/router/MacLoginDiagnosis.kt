/*
 * Holds the findings of one MAC login check together with its finish time.
 */
package app.router

internal data class MacLoginDiagnosis(
    val routerName: String,
    val mac: String,
    val server: String,
    val findings: List<MacLoginFinding>,
    val finishedAt: Long
)
