/*
 * Counts of attempts and replies with an optional median latency.
 */
package probes

internal data class H4LatencySnapshot(
    val attempts: Int,
    val received: Int,
    val medianLatencyMs: Double?,
) {
    init {
        // Zero attempts is allowed; received may never exceed attempts.
        require(attempts >= 0 && received >= 0 && received <= attempts)
        require(medianLatencyMs == null || medianLatencyMs >= 0.0)
    }
}
