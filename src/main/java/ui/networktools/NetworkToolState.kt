package ui.networktools

/**
 * The min and max times stay null until a value exists. The total starts as a plain Double.
 */
data class State(
    val source: ActionIcons,
    val target: String,
    val count: String?,
    val size: String?,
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
)
