/*
 * One terminal output line with its level and creation time in milliseconds.
 */
package ui.networktools

import app.network2.TerminalLevel

data class Line(
    val text: String,
    val kind: TerminalLevel,
    val timeMillis: Long = System.currentTimeMillis(),
)
