package diagnostics

/**
 * One section of the router's configuration as the deep diagnosis read it: its key, how the read
 * ended, the rows read, the evidence behind them, why it is not SUCCESS (null when it is), when it
 * was collected and the data scope the read was limited to.
 */
data class CollectedSection(
    val key: String,
    val status: ApiErrorKind,
    val rows: List<Map<String, Any?>>,
    val evidence: List<Evidence>,
    val reason: String?,
    val collectedAtMs: Long,
    val dataScope: String,
)
