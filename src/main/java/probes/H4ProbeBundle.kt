/*
 * Gathers one ProbeResult per probe, with latency taken twice, as a baseline and during the
 * window. Only wanInterface is nullable itself, so it may be absent altogether.
 */
package probes

import app.diagnostics.VisibilitySnapshot
import diagnostics.ProbeResult

internal data class H4ProbeBundle(
    val interfaceSamples: ProbeResult<H4InterfaceSamples>,
    val latencyBaseline: ProbeResult<H4LatencySnapshot>,
    val latencyWindow: ProbeResult<H4LatencySnapshot>,
    val cpu: ProbeResult<Double>,
    val queues: ProbeResult<H4QueueSnapshot>,
    val consumers: ProbeResult<List<String>>,
    val visibility: ProbeResult<VisibilitySnapshot>,
    val wanInterface: ProbeResult<String?>?,
)
