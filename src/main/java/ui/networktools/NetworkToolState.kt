/*
 * Holds one snapshot of a network tool run: its inputs as raw strings, the running flag, output
 * lines, sent and received counts, and min, max and total times in milliseconds.
 */
package ui.networktools

data class NetworkToolState(
    val source: ToolSource,
    val target: String,
    val count: String,
    val size: String,
    val interval: String,
    val continuous: Boolean,
    val fontSize: Int,
    val running: Boolean,
    val lines: List<String>,
    val sent: Int,
    val received: Int,
    val minMs: Double?,
    val maxMs: Double?,
    val totalMs: Double,
    val error: String?
) {
    /** The output lines as one text, for copying. */
    val output: String get() = lines.joinToString("\n")
}
