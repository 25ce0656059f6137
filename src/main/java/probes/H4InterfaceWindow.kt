/*
 * Receive and transmit rates, error and drop counts, over one timed window.
 */
package probes

internal data class H4InterfaceWindow(
    val durationMs: Long,
    val rxBitsPerSecond: Long,
    val txBitsPerSecond: Long,
    val errorDelta: Long,
    val dropDelta: Long,
    val peakUtilizationPercent: Double?,
)
