/*
 * Active queue count with an optional peak utilization.
 */
package probes

internal data class H4QueueSnapshot(
    val activeQueues: Int,
    val peakUtilizationPercent: Double?,
) {
    init {
        require(activeQueues >= 0)
        // A percent: 100.0 passes, while 100.1 throws.
        require(peakUtilizationPercent == null || peakUtilizationPercent in 0.0..100.0)
    }
}
