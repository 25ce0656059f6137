/*
 * Holds one diagnostic entry as a title and value pair of display strings.
 */
package app.router

data class GeneralDiagnosticItem(
    val title: String,
    val value: String,
)
