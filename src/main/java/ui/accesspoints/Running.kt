/*
 * Discovery-in-progress state whose details and properties expose the active source and per-source
 * reports; scale is the finished share, e.g. 3 of 4 finished gives 0.75, and no reports gives 0.
 */
package ui.accesspoints

data class Running(
    val reports: Map<String, DiscoverySourceReport>,
    val discoveredCount: Int,
    val activeSource: AccessPointDetails?,
    val startedAt: Long,
) : AccessPointUiState {
    override val details: AccessPointDetails? get() = activeSource
    override val properties: Map<String, DiscoverySourceReport> get() = reports
    override val scale: Float get() = if (reports.isEmpty()) 0f
        else reports.values.count { it.isFinished }.toFloat() / reports.size
}
