/*
 * Builds one ProbeBundle by running named probes in a fixed order through RouterMetricsProbe and
 * casting each result into its slot. The WAN_INTERFACE result feeds both the WAN flag and the
 * interface sampling. A delay separates the LATENCY_BASELINE probe from the LATENCY_WINDOW probe.
 */
package app.router

import app.diagnostics.ProbeBundle
import diagnostics.JourneyScope
import diagnostics.ProbeResult
import kotlinx.coroutines.delay

class SnapshotCollector(
    private val service: RouterMetricsProbe,
    private val scope: JourneyScope
) {
    suspend fun collectSnapshot(): ProbeBundle {
        val wan = service.runProbe(scope = scope, operationName = "WAN_INTERFACE", probe = DeviceProbeTask(service, null, 5))
        // A successful WAN probe becomes true when its list is non-empty; a failure is passed
        // through normalizeResult instead.
        var k: Any = if (wan is ProbeResult.Success) {
            ProbeResult.Success(wan.evidence, !(wan.value as Collection<*>).isEmpty())
        } else {
            service.normalizeResult(wan)
        }
        // Interface sampling needs the WAN result, so it runs only on success; otherwise this slot
        // gets the normalized WAN failure.
        var l: Any = if (wan is ProbeResult.Success) {
            service.runProbe(scope = scope, operationName = "INTERFACE_SAMPLES", probe = RouterReportSampler(wan, service, null))
        } else {
            service.normalizeResult(wan)
        }
        val m = service.runProbe(scope = scope, operationName = "LATENCY_BASELINE", probe = DeviceProbeTask(service, null, 6))
        // The pause between the two latency probes uses the service's delayMillis.
        delay(service.delayMillis)
        val n = service.runProbe(scope = scope, operationName = "LATENCY_WINDOW", probe = DeviceProbeTask(service, null, 7))
        val o: Any = service.runProbe(scope = scope, operationName = "CPU", probe = CpuLoadSampler(service, null))
        val p = RouterMetricsProbe.probeQueues(service, scope)
        val p2 = RouterMetricsProbe.probeConsumers(service, scope)
        val b: Any = service.runProbe(scope = scope, operationName = "VISIBILITY", probe = HotspotSyncCoroutine(service, null, 2))
        return ProbeBundle(l as ProbeResult<List<SignalEvidence<Double>>>, m as ProbeResult<List<SignalEvidence<Double>>>, n as ProbeResult<List<SignalEvidence<Double>>>, o as ProbeResult<CpuLoadEstimate?>, p as ProbeResult<List<SignalEvidence<QueueStats>>>, p2 as ProbeResult<List<SignalEvidence<ProcessSample>>>, b as ProbeResult<List<SignalEvidence<String>>>, k as ProbeResult<Boolean?>)
    }
}
