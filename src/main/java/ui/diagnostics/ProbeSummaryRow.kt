/*
 * Holds the data for one probe line: a title, its detail text and an indicator level.
 */
package ui.diagnostics

data class ProbeSummaryRow(
    val title: String,
    val detail: String,
    val indicator: ProbeLevel,
)
