/*
 * Reads WAN interface counters twice, one interval apart, and reports whether every WAN interface
 * matched in both samples, together with the link rates.
 */
package app.router

import app.diagnostics.InterfaceSamples
import kotlinx.coroutines.delay

internal suspend fun RouterMetricsProbe.collectInterfaceSamples(result: RouterResult): InterfaceSamples {
    // The result value must be a list of WAN interface names; the cast is not checked.
    @Suppress("UNCHECKED_CAST") val wan = result.value as List<String>
    if (wan.isEmpty()) throw RouterUnknownException("WAN_INTERFACE_UNKNOWN")
    val before = probeInterfaces(wan); delay(interfaceSampleIntervalMs); val after = probeInterfaces(wan)
    if (!before.countersObserved || !after.countersObserved) throw RouterUnknownException("INTERFACE_COUNTERS_UNKNOWN")
    val confirmed = before.matched == wan.size && after.matched == wan.size
    return InterfaceSamples(confirmed, fetchLinkRate(wan), before.sample, after.sample)
}
