/*
 * Groups the H2 journey's reads under one JourneyScope and derives a single ProbeOutcome from
 * them, testing for empty input before testing completeness.
 */
package app.router

import diagnostics.JourneyScope
import diagnostics.ProbeOutcome
import probes.H4LatencySnapshot

/** The H2 journey's reads: the latency to each default gateway, the WAN counters and link rate. */
internal data class GatewayJourneyResult(
    val scope: JourneyScope,
    val gatewayLatencies: List<H4LatencySnapshot>,
    val traffic: InterfaceTraffic,
    val linkRateBps: Long?,
) {
    /** Inconclusive without a gateway or a WAN interface; partial when a counter was missing. */
    val outcome: ProbeOutcome
        get() = when {
            // Emptiness wins: no gateway latencies with incomplete counters still gives
            // INCONCLUSIVE, while one gateway and two fully counted interfaces give TERMINAL.
            gatewayLatencies.isEmpty() || traffic.interfaceCount == 0 -> ProbeOutcome.INCONCLUSIVE
            !traffic.complete -> ProbeOutcome.PARTIAL
            else -> ProbeOutcome.TERMINAL
        }
}
