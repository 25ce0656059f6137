/*
 * One terminal output line whose timestamp defaults to creation time in milliseconds.
 */
package app.network2

data class TerminalLine(
    val text: String,
    val kind: TerminalLevel,
    val timestampMillis: Long = System.currentTimeMillis(),
)
